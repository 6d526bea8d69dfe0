// Stand-in for the host framework's javax.baja.history.HistoryQuery: "history:/id?start=;end=;delta=true".
package javax.baja.history;

import javax.baja.naming.OrdQuery;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;

public class HistoryQuery implements OrdQuery
{
  private final String body;

  public HistoryQuery(String body) { this.body = body; }

  public BHistoryId getHistoryId() { return BHistoryId.make(body.split("\\?")[0]); }

  public BObject get(BObject base)
  {
    BAbsTime start = null, end = null;
    boolean delta = false;
    // Parameters other than start, end and delta are ignored here, while the real history query
    // also reads others, such as period.
    String[] params = body.contains("?") ? body.substring(body.indexOf('?') + 1).split(";") : new String[0];
    for (String p : params)
    {
      String value = p.substring(p.indexOf('=') + 1);
      if (p.startsWith("start=")) start = BAbsTime.decode(value);
      else if (p.startsWith("end=")) end = BAbsTime.decode(value);
      else if (p.startsWith("delta=")) delta = Boolean.parseBoolean(value);
    }
    BIHistory h = ((BHistoryService)Sys.getService(BHistoryService.TYPE)).getDatabase().getHistory(getHistoryId());
    return h == null ? null : h.query(start, end, delta);
  }

  public String toString() { return "history:" + body; }
}
