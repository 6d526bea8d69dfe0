// Stand-in for the host framework's javax.baja.sys.BInteger.
package javax.baja.sys;

public final class BInteger extends BNumber
{
  private final int value;

  private BInteger(int value) { this.value = value; }

  public static BInteger make(int v) { return new BInteger(v); }
  public double getNumeric() { return value; }
}
