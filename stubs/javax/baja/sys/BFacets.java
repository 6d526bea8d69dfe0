// Stand-in for the host framework's javax.baja.sys.BFacets: named values describing a slot.
package javax.baja.sys;

import java.util.HashMap;
import java.util.Map;

public final class BFacets extends BValue
{
  private final Map<String, BObject> map = new HashMap<>();

  public static BFacets make(String[] keys, BObject[] values)
  {
    BFacets f = new BFacets();
    for (int i = 0; i < keys.length; i++) f.map.put(keys[i], values[i]);
    return f;
  }

  public BObject get(String key) { return map.get(key); }
  public BObject getFacet(String key) { return get(key); }
}
