// Stand-in for the host framework's javax.baja.sys.BBoolean.
package javax.baja.sys;

/**
 * Extends BValue here, unlike the real BBoolean, which is a BSimple, so equality rests on the two
 * shared instances that make returns.
 */
public final class BBoolean extends BValue
{
  public static final BBoolean TRUE = new BBoolean(true);
  public static final BBoolean FALSE = new BBoolean(false);
  public static final BBoolean DEFAULT = FALSE;
  private final boolean value;

  private BBoolean(boolean value) { this.value = value; }

  public static BBoolean make(boolean v) { return v ? TRUE : FALSE; }
  public boolean getBoolean() { return value; }
}
