// Stand-in for the host framework's javax.baja.ui.BNullWidget.
package javax.baja.ui;

public class BNullWidget extends BWidget
{
}
