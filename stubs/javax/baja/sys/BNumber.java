// Stand-in for the host framework's javax.baja.sys.BNumber: numbers equal as Double.equals compares them.
package javax.baja.sys;

/**
 * Extends BValue here, where the real BNumber is a BSimple.
 */
public abstract class BNumber extends BValue
{
  public static final Type TYPE = Sys.loadType(BNumber.class);

  public abstract double getNumeric();
  public double getDouble() { return getNumeric(); }
  public float getFloat() { return (float)getNumeric(); }
  public long getLong() { return (long)getNumeric(); }
  public int getInt() { return (int)getNumeric(); }

  public boolean equals(Object o) { return o != null && o.getClass() == getClass() && Double.valueOf(getNumeric()).equals(((BNumber)o).getNumeric()); }
  public int hashCode() { return Double.hashCode(getNumeric()); }
  public String toString() { return String.valueOf(getNumeric()); }
}
