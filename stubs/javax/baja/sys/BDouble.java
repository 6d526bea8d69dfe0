// Stand-in for the host framework's javax.baja.sys.BDouble.
package javax.baja.sys;

public final class BDouble extends BNumber
{
  public static final BDouble NaN = new BDouble(Double.NaN);
  private final double value;

  private BDouble(double value) { this.value = value; }

  public static BDouble make(double v) { return new BDouble(v); }
  public double getNumeric() { return value; }
}
