// Stand-in for the host framework's javax.baja.ui.pane.BPane: keeps its child widgets in order.
package javax.baja.ui.pane;

import javax.baja.ui.BWidget;

public class BPane extends BWidget
{
}
