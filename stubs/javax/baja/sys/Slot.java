// Stand-in for the host framework's javax.baja.sys.Slot.
package javax.baja.sys;

public abstract class Slot
{
  String name;
  public String getName() { return name; }
}
