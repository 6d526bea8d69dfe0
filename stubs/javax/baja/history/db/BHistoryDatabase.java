// Stand-in for the host framework's javax.baja.history.db.BHistoryDatabase: histories by id.
package javax.baja.history.db;

import java.util.HashMap;
import java.util.Map;
import javax.baja.history.BHistoryId;
import javax.baja.history.BIHistory;

public class BHistoryDatabase
{
  private final Map<BHistoryId, BIHistory> histories = new HashMap<>();

  public BIHistory getHistory(BHistoryId id) { return histories.get(id); }
  /**
   * Builds a history from an id alone, where the real database creates one from a history config.
   */
  public BIHistory createHistory(BHistoryId id) { return histories.computeIfAbsent(id, k -> new BIHistory()); }
}
