// Stand-in for the host framework's javax.baja.sys.BFloat.
package javax.baja.sys;

public final class BFloat extends BNumber
{
  private final float value;

  private BFloat(float value) { this.value = value; }

  public static BFloat make(float v) { return new BFloat(v); }
  public double getNumeric() { return value; }
}
