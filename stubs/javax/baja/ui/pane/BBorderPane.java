// Stand-in for the host framework's javax.baja.ui.pane.BBorderPane: holds its content, nothing is rendered.
package javax.baja.ui.pane;

import javax.baja.gx.BInsets;
import javax.baja.ui.BWidget;

public class BBorderPane extends BPane
{
  public BBorderPane(BWidget content, BInsets insets) { add("content", content); }
  public BBorderPane(BWidget content, double top, double right, double bottom, double left) { this(content, BInsets.make(top, right, bottom, left)); }
}
