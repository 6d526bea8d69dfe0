// Stand-in for the host framework's javax.baja.naming.BOrdTarget.
package javax.baja.naming;

import javax.baja.sys.BObject;

public final class BOrdTarget
{
  private final BObject target;

  public BOrdTarget(BObject target) { this.target = target; }

  public BObject get() { return target; }
}
