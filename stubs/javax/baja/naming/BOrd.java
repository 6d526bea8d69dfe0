// Stand-in for the host framework's javax.baja.naming.BOrd: station:, slot: and history: queries joined by '|'.
package javax.baja.naming;

import javax.baja.history.HistoryQuery;
import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;

public final class BOrd extends BSimple
{
  public static final BOrd NULL = new BOrd("null");
  public static final BOrd DEFAULT = NULL;
  private final String ord;

  private BOrd(String ord) { this.ord = ord; }

  /** Throws a RuntimeException when the text is not an ord. */
  public static BOrd make(String s)
  {
    if (s.isEmpty() || s.equals("null")) return NULL;
    BOrd o = new BOrd(s);
    o.parse();
    return o;
  }

  public static BOrd make(BOrd base, OrdQuery child) { return make(base + "|" + child); }

  public OrdQuery[] parse()
  {
    if (this == NULL) return new OrdQuery[0];
    String[] parts = ord.split("\\|");
    OrdQuery[] queries = new OrdQuery[parts.length];
    for (int i = 0; i < parts.length; i++)
    {
      int colon = parts[i].indexOf(':');
      String scheme = colon < 0 ? "" : parts[i].substring(0, colon), body = parts[i].substring(colon + 1);
      switch (scheme)
      {
        case "station": queries[i] = base -> Sys.getStation(); break;
        case "slot": queries[i] = new SlotPath(body); break;
        case "history": queries[i] = new HistoryQuery(body); break;
        // Schemes other than station, slot and history are refused here, while the real ord
        // supports many more, such as file and bql.
        default: throw new IllegalArgumentException("Not an ord: " + ord);
      }
    }
    return queries;
  }

  public BObject get() { return get(null); }

  public BObject get(BObject base)
  {
    BObject o = base;
    for (OrdQuery q : parse()) o = q.get(o);
    return o;
  }

  public BOrdTarget resolve(BObject base) { return new BOrdTarget(get(base)); }

  public String toString() { return ord; }
}
