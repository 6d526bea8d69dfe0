// Stand-in for the host framework's javax.baja.seriestransform.graph.GraphNodeParams: values by name.
package javax.baja.seriestransform.graph;

import java.util.HashMap;
import java.util.Map;

public class GraphNodeParams
{
  private final Map<String, Object> values = new HashMap<>();

  public void put(String name, Object value) { values.put(name, value); }
  public Object get(String name, Object def) { return values.getOrDefault(name, def); }
}
