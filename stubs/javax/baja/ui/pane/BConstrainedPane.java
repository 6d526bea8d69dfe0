// Stand-in for the host framework's javax.baja.ui.pane.BConstrainedPane: holds its content, nothing is rendered.
package javax.baja.ui.pane;

import javax.baja.ui.BWidget;

public class BConstrainedPane extends BPane
{
  public BConstrainedPane(BWidget content) { add("content", content); }

  public void setMaxWidth(double width) {}
}
