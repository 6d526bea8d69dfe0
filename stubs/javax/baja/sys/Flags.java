// Stand-in for the host framework's javax.baja.sys.Flags: the slot flag bits the module names.
package javax.baja.sys;

public final class Flags
{
  public static final int HIDDEN = 4;
}
