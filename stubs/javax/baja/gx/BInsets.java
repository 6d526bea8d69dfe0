// Stand-in for the host framework's javax.baja.gx.BInsets: layout only, nothing is rendered.
package javax.baja.gx;

import javax.baja.sys.BValue;

public final class BInsets extends BValue
{
  public static BInsets make(double top, double right, double bottom, double left) { return new BInsets(); }
}
