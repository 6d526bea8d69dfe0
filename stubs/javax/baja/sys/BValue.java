// Stand-in for the host framework's javax.baja.sys.BValue.
package javax.baja.sys;

public abstract class BValue extends BObject
{
  public BValue newCopy() { return this; }
  public BValue newCopy(boolean exact) { return newCopy(); }
}
