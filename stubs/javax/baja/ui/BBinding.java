// Stand-in for the host framework's javax.baja.ui.BBinding.
package javax.baja.ui;

import javax.baja.sys.BComponent;

public class BBinding extends BComponent
{
}
