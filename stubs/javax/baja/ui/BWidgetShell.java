// Stand-in for the host framework's javax.baja.ui.BWidgetShell: the root of a widget tree.
package javax.baja.ui;

public class BWidgetShell extends BWidget
{
}
