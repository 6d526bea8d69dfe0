// Stand-in for the host framework's javax.baja.sys.BLong.
package javax.baja.sys;

public final class BLong extends BNumber
{
  private final long value;

  private BLong(long value) { this.value = value; }

  public static BLong make(long v) { return new BLong(v); }
  public double getNumeric() { return value; }
  public long getLong() { return value; }
}
