// Stand-in for the host framework's javax.baja.util.Array: a growing list trimmed into a typed array.
package javax.baja.util;

import java.util.ArrayList;
import java.util.List;

public final class Array
{
  private final Class type;
  private final List<Object> items = new ArrayList<>();

  public Array(Class type) { this.type = type; }

  public void add(Object o) { items.add(o); }
  public Object trim() { return items.toArray((Object[])java.lang.reflect.Array.newInstance(type, items.size())); }
}
