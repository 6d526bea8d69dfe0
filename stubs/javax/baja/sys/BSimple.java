// Stand-in for the host framework's javax.baja.sys.BSimple: immutable values equal by their text.
package javax.baja.sys;

public abstract class BSimple extends BValue
{
  public boolean equals(Object o) { return o != null && o.getClass() == getClass() && o.toString().equals(toString()); }
  public int hashCode() { return toString().hashCode(); }
}
