// Stand-in for the host framework's javax.baja.ui.BLabel.
package javax.baja.ui;

import javax.baja.ui.enums.BValign;

public class BLabel extends BWidget
{
  private final String text;

  public BLabel(String text) { this.text = text; }

  public String getText() { return text; }
  public void setValign(BValign valign) {}
}
