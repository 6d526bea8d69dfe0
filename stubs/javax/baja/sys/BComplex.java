// Stand-in for the host framework's javax.baja.sys.BComplex: frozen and dynamic properties.
package javax.baja.sys;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import javax.baja.naming.SlotPath;

public abstract class BComplex extends BValue
{
  private final Map<Property, BValue> values = new HashMap<>();
  private final List<Property> dynamic = new ArrayList<>();
  private final Map<Slot, Integer> flags = new HashMap<>();
  private BComplex parent;
  private String name;

  protected static Property newProperty(int flags, boolean def, BFacets facets) { return newProperty(flags, BBoolean.make(def), facets); }
  /**
   * The flags argument is ignored here, unlike the real frozen slot, which keeps its flags.
   */
  protected static Property newProperty(int flags, BValue def, BFacets facets) { return new Property(null, def, facets); }
  protected static Action newAction(int flags, BFacets facets) { return new Action(); }

  List<Slot> slots()
  {
    List<Slot> all = new ArrayList<>(Sys.loadType(getClass()).slots);
    all.addAll(dynamic);
    return all;
  }

  public Slot getSlot(String name)
  {
    for (Slot s : slots()) if (s.getName().equals(name)) return s;
    return null;
  }

  public Property getProperty(String name)
  {
    Slot s = getSlot(name);
    return s instanceof Property ? (Property)s : null;
  }

  public Property[] getPropertiesArray() { return slots().stream().filter(s -> s instanceof Property).toArray(Property[]::new); }

  public void setFlags(Slot slot, int f) { flags.put(slot, f); }

  public BValue get(Property p)
  {
    if (!values.containsKey(p)) set(p, p.def == null ? null : p.def.newCopy(), null);
    return values.get(p);
  }

  public BValue get(String name)
  {
    Property p = getProperty(name);
    return p == null ? null : get(p);
  }

  public void set(Property p, BValue v, Context cx)
  {
    values.put(p, v);
    // Fires no change event and moves a complex from any earlier parent without a check, where the
    // real set notifies the component and refuses a value that is already parented.
    if (v instanceof BComplex) { ((BComplex)v).parent = this; ((BComplex)v).name = p.getName(); }
  }

  public void set(String name, BValue v)
  {
    set(getProperty(name), v, null);
  }

  public boolean getBoolean(Property p) { return ((BBoolean)get(p)).getBoolean(); }
  public void setBoolean(Property p, boolean v, Context cx) { set(p, BBoolean.make(v), cx); }

  public Property add(String name, BValue v) { return add(name, v, 0, null, null); }

  public Property add(String name, BValue v, int f, BFacets facets, Context cx)
  {
    // A name that is already taken is added again here, where the real add refuses it with a
    // duplicate-slot exception.
    Property p = new Property(name == null ? "slot" + dynamic.size() : name, null, facets);
    dynamic.add(p);
    flags.put(p, f);
    set(p, v, cx);
    return p;
  }

  public String getName() { return name; }
  public BComplex getParent() { return parent; }
  public SlotPath getSlotPath() { return new SlotPath(parent == null ? "" : parent.getSlotPath().getBody() + '/' + name); }
  /**
   * Gives the raw slot name here, where the real method looks up a display name and otherwise
   * turns the name into readable words.
   */
  public String getDisplayName(Slot slot, Context cx) { return slot.getName(); }

  /** The values of this complex's properties that are instances of c, in slot order. */
  public <T> T[] getChildren(Class<T> c)
  {
    List<Object> kids = new ArrayList<>();
    for (Property p : getPropertiesArray())
    {
      BValue v = get(p);
      if (c.isInstance(v)) kids.add(v);
    }
    return kids.toArray((T[])java.lang.reflect.Array.newInstance(c, 0));
  }

  public BValue newCopy()
  {
    BComplex copy = (BComplex)getType().getInstance();
    for (Slot s : slots())
    {
      if (!values.containsKey(s)) continue;
      Property p = (Property)s;
      BValue v = values.get(p) == null ? null : values.get(p).newCopy();
      if (dynamic.contains(p)) copy.add(p.getName(), v, flags.get(p), p.getFacets(), null); else copy.set(p, v, null);
    }
    return copy;
  }

  public boolean equivalent(Object o)
  {
    if (o == null || o.getClass() != getClass()) return false;
    BComplex c = (BComplex)o;
    List<Slot> mine = slots(), theirs = c.slots();
    if (mine.size() != theirs.size()) return false;
    for (int i = 0; i < mine.size(); i++)
    {
      if (!(mine.get(i) instanceof Property)) continue;
      Property p = (Property)mine.get(i);
      if (!p.getName().equals(theirs.get(i).getName())) return false;
      BValue a = get(p), b = c.get((Property)theirs.get(i));
      if (a instanceof BComplex ? !((BComplex)a).equivalent(b) : !Objects.equals(a, b)) return false;
    }
    return true;
  }
}
