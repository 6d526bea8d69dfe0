// Stand-in for the host framework's javax.baja.ui.BWidget: the widget tree, no rendering.
package javax.baja.ui;

import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;

/**
 * Finds child widgets, bindings and the enclosing shell by walking the component tree; enabled is
 * only a flag here.
 */
public class BWidget extends BComponent
{
  private boolean enabled = true;

  public BWidget[] getChildWidgets() { return getChildren(BWidget.class); }
  public BBinding[] getBindings() { return getChildren(BBinding.class); }
  public BWidget getParentWidget() { return getParent() instanceof BWidget ? (BWidget)getParent() : null; }

  public BWidgetShell getShell()
  {
    for (BComplex c = this; c != null; c = c.getParent())
      if (c instanceof BWidgetShell) return (BWidgetShell)c;
    return null;
  }

  public boolean isEnabled() { return enabled; }
  public void setEnabled(boolean enabled) { this.enabled = enabled; }
}
