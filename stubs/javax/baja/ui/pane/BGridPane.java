// Stand-in for the host framework's javax.baja.ui.pane.BGridPane: layout settings only, nothing is rendered.
package javax.baja.ui.pane;

import javax.baja.ui.enums.BHalign;

public class BGridPane extends BPane
{
  public BGridPane() {}
  public BGridPane(int columns) {}

  public void setHalign(BHalign halign) {}
  public void setRowGap(double gap) {}
  public void setColumnGap(double gap) {}
  public void setStretchColumn(int column) {}
  public void setColumnAlign(BHalign halign) {}
}
