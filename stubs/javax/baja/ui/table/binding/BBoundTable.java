// Stand-in for the host framework's javax.baja.ui.table.binding.BBoundTable: holds its bindings and layout.
package javax.baja.ui.table.binding;

import javax.baja.ui.BWidget;

public class BBoundTable extends BWidget
{
  private String layout;

  public String getLayout() { return layout; }
  public void setLayout(String layout) { this.layout = layout; }
}
