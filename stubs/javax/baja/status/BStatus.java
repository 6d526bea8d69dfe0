// Stand-in for the host framework's javax.baja.status.BStatus.
package javax.baja.status;

import javax.baja.sys.BValue;

public final class BStatus extends BValue
{
  public static final BStatus ok = new BStatus();
}
