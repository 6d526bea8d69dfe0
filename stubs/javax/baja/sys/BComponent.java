// Stand-in for the host framework's javax.baja.sys.BComponent: actions, links and life cycle.
package javax.baja.sys;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.baja.naming.BOrd;

public class BComponent extends BComplex
{
  private final List<Object[]> links = new ArrayList<>();
  private final Map<String, Runnable> named = new HashMap<>();

  public void lease() {}
  public void lease(int depth) {}

  public void started() throws Exception {}
  public void stopped() throws Exception {}

  /** Calls the do&lt;ActionName&gt; method, then invokes the actions linked to this one. */
  public BValue invoke(Action action, BValue arg, Context cx)
  {
    Sys.loadType(getClass()); // names the class's actions
    String n = action.getName();
    try { getClass().getMethod("do" + Character.toUpperCase(n.charAt(0)) + n.substring(1)).invoke(this); }
    catch (ReflectiveOperationException e) { throw new IllegalStateException(n, e); }
    for (Object[] link : new ArrayList<>(links))
      if (link[0] == action) ((BComponent)link[1]).invoke((Action)link[2], arg, cx);
    return null;
  }

  public void linkTo(BComponent src, Slot srcSlot, Slot targetSlot) { src.links.add(new Object[] { srcSlot, this, targetSlot }); }

  // A named link is a slot of this component, so its name is refused while it is taken.
  public void linkTo(String name, BComponent src, Slot srcSlot, Slot targetSlot)
  {
    if (named.containsKey(name)) throw new IllegalArgumentException("Duplicate slot " + name);
    Object[] link = { srcSlot, this, targetSlot };
    src.links.add(link);
    named.put(name, () -> src.links.remove(link));
  }

  public void remove(String name) { named.remove(name).run(); }

  public BOrd getAbsoluteOrd() { return BOrd.make("station:|slot:" + getSlotPath().getBody()); }
}
