// Stand-in for the host framework's javax.baja.sys.BObject.
package javax.baja.sys;

public class BObject
{
  public Type getType() { return Sys.loadType(getClass()); }
}
