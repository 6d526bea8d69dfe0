// Stand-in for the host framework's javax.baja.workbench.BWbShell: an active ord target and view.
package javax.baja.workbench;

import javax.baja.naming.BOrdTarget;
import javax.baja.ui.BWidget;
import javax.baja.ui.BWidgetShell;

/**
 * Holds a fixed active ord target and view given at construction. getWbShell gives the enclosing
 * BWbShell of a widget, or null.
 */
public class BWbShell extends BWidgetShell
{
  private final BOrdTarget activeOrdTarget;
  private final BWbPlugin activeView;

  public BWbShell(BOrdTarget activeOrdTarget, BWbPlugin activeView) { this.activeOrdTarget = activeOrdTarget; this.activeView = activeView; }

  public static BWbShell getWbShell(BWidget w) { return w.getShell() instanceof BWbShell ? (BWbShell)w.getShell() : null; }

  public BOrdTarget getActiveOrdTarget() { return activeOrdTarget; }
  public BWbPlugin getActiveView() { return activeView; }
}
