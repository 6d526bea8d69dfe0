// Stand-in for the host framework's javax.baja.naming.SlotPath: "/a/b" from the station, "a/b" from the base.
package javax.baja.naming;

import java.util.Arrays;
import javax.baja.sys.BComplex;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;

public class SlotPath implements OrdQuery
{
  private final String body;

  public SlotPath(String body) { this.body = body; }

  public String getBody() { return body; }
  public String[] getNames() { return Arrays.stream(body.split("/")).filter(n -> !n.isEmpty()).toArray(String[]::new); }
  public SlotPath getParent() { return new SlotPath(body.substring(0, Math.max(body.lastIndexOf('/'), 0))); }

  public BObject get(BObject base)
  {
    BObject o = body.startsWith("/") ? Sys.getStation() : base;
    // A missing name gives null here, where resolving the real ord throws an unresolved-ord
    // exception.
    for (String name : getNames()) o = o instanceof BComplex ? ((BComplex)o).get(name) : null;
    return o;
  }

  public String toString() { return "slot:" + body; }
}
