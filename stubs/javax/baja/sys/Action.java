// Stand-in for the host framework's javax.baja.sys.Action.
package javax.baja.sys;

public class Action extends Slot
{
}
