// Stand-in for the host framework's javax.baja.sys.BAbsTime: an instant, encoded as ISO-8601 text.
package javax.baja.sys;

import java.time.Instant;

public final class BAbsTime extends BSimple
{
  private final long millis;

  private BAbsTime(long millis) { this.millis = millis; }

  public static BAbsTime make(long millis) { return new BAbsTime(millis); }
  public static BAbsTime now() { return make(System.currentTimeMillis()); }
  public static BAbsTime decode(String s) { return make(Instant.parse(s).toEpochMilli()); }

  public long getMillis() { return millis; }
  /**
   * Gives UTC text ending in Z here, while the real time is encoded with its zone offset.
   */
  public String encodeToString() { return Instant.ofEpochMilli(millis).toString(); }
  public String toString() { return encodeToString(); }
}
