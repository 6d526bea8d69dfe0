// Stand-in for the host framework's javax.baja.sys.Type, registered by its module's module-include.xml.
package javax.baja.sys;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Builds a type from a class by finding its type entry in the module-include.xml beside the class,
 * parsing each such file once and caching it. It copies the superclass's slots and names each
 * static Slot field after its field. A class with no such file has its class name as its type name
 * and no agents.
 */
public final class Type
{
  private static final Map<URL, Element> modules = new HashMap<>();
  private final Class cls;
  private final Element module;
  private Element decl;
  final List<Slot> slots = new ArrayList<>();

  Type(Class c)
  {
    cls = c;
    URL u = Sys.getModuleResource(c, "module-include.xml");
    module = u == null ? null : modules.computeIfAbsent(u, Type::parse);
    if (module != null)
    {
      NodeList types = module.getElementsByTagName("type");
      for (int i = 0; i < types.getLength(); i++)
        if (((Element)types.item(i)).getAttribute("class").equals(c.getName())) decl = (Element)types.item(i);
      if (decl == null) throw new IllegalStateException(c.getName() + " is not declared in " + u);
    }
    Class s = c.getSuperclass();
    if (s != null && BObject.class.isAssignableFrom(s)) slots.addAll(Sys.loadType(s).slots);
    try
    {
      for (Field f : c.getDeclaredFields())
      {
        if (!Modifier.isStatic(f.getModifiers()) || !Slot.class.isAssignableFrom(f.getType())) continue;
        Slot slot = (Slot)f.get(null);
        if (slot != null) { slot.name = f.getName(); slots.add(slot); }
      }
    }
    catch (IllegalAccessException e) { throw new IllegalStateException(e); }
  }

  private static Element parse(URL u)
  {
    try { return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(u.openStream()).getDocumentElement(); }
    catch (Exception e) { throw new IllegalStateException(u.toString(), e); }
  }

  public boolean is(Type t) { return t.cls.isAssignableFrom(cls); }

  /** The types that the module declares as agents on this type. */
  public Type[] getAgents()
  {
    List<Type> agents = new ArrayList<>();
    NodeList ons = module == null ? null : module.getElementsByTagName("on");
    for (int i = 0; decl != null && i < ons.getLength(); i++)
    {
      Element on = (Element)ons.item(i);
      if (!on.getAttribute("type").equals(toString())) continue;
      try { agents.add(Sys.loadType(Class.forName(((Element)on.getParentNode().getParentNode()).getAttribute("class")))); }
      catch (ClassNotFoundException e) { throw new IllegalStateException(e); }
    }
    return agents.toArray(new Type[0]);
  }

  public BObject getInstance()
  {
    try
    {
      java.lang.reflect.Constructor k = cls.getDeclaredConstructor();
      k.setAccessible(true);
      return (BObject)k.newInstance();
    }
    catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
  }

  public String toString() { return decl == null ? cls.getName() : module.getAttribute("name") + ':' + decl.getAttribute("name"); }
}
