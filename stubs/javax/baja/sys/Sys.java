// Stand-in for the host framework's javax.baja.sys.Sys: type registry, station and services.
package javax.baja.sys;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public final class Sys
{
  private static final Map<Class, Type> types = new HashMap<>();
  private static BComponent station;

  public static synchronized Type loadType(Class c)
  {
    Type t = types.get(c);
    if (t == null) { t = new Type(c); types.put(c, t); }
    return t;
  }

  /** The named file of the class's module: the first found walking up the class's package. */
  public static URL getModuleResource(Class c, String file)
  {
    for (String p = c.getName(); p.lastIndexOf('.') > 0; )
    {
      p = p.substring(0, p.lastIndexOf('.'));
      URL u = Sys.class.getClassLoader().getResource(p.replace('.', '/') + '/' + file);
      if (u != null) return u;
    }
    return null;
  }

  public static BComponent getStation() { return station; }
  public static void setStation(BComponent s) { station = s; }

  public static BComponent getService(Type t) { return find(station, t); }

  private static BComponent find(BComponent c, Type t)
  {
    if (c == null || c.getType().is(t)) return c;
    for (BComponent kid : c.getChildren(BComponent.class))
    {
      BComponent found = find(kid, t);
      if (found != null) return found;
    }
    return null;
  }
}
