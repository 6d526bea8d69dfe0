// Stand-in for the host framework's javax.baja.history.BHistoryId: a history's name such as "/demo/kWh".
package javax.baja.history;

import javax.baja.sys.BSimple;

public final class BHistoryId extends BSimple
{
  private final String id;

  private BHistoryId(String id) { this.id = id; }

  public static BHistoryId make(String id) { return new BHistoryId(id); }
  public String toString() { return id; }
}
