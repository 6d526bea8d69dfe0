// Stand-in for the host framework's javax.baja.workbench.BWbPlugin: a view with a modified flag.
package javax.baja.workbench;

import javax.baja.sys.Action;
import javax.baja.ui.BWidget;

public class BWbPlugin extends BWidget
{
  public static final Action setModified = newAction(0, null);
  private boolean modified;

  public void setModified() { invoke(setModified, null, null); }
  public void doSetModified() { modified = true; }
  public boolean isModified() { return modified; }
  public void clearModified() { modified = false; }
}
