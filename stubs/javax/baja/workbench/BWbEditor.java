// Stand-in for the host framework's javax.baja.workbench.BWbEditor: loads, saves and keeps a value.
package javax.baja.workbench;

import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.ui.BWidget;

/**
 * Keeps the last loaded value and hands it to saveValue. The doLoadValue, doSaveValue and
 * doSetReadonly hooks do nothing here, so a save returns the value unchanged.
 */
public abstract class BWbEditor extends BWbPlugin
{
  private BObject value;
  private BWidget content;

  public void loadValue(BObject v) throws Exception { loadValue(v, null); }
  public void loadValue(BObject v, Context cx) throws Exception { value = v; doLoadValue(v, cx); }
  protected void doLoadValue(BObject v, Context cx) throws Exception {}

  public BObject saveValue() throws Exception { return saveValue(value, null); }
  public BObject saveValue(Context cx) throws Exception { return saveValue(value, cx); }
  public BObject saveValue(BObject v, Context cx) throws Exception { return doSaveValue(v, cx); }
  protected BObject doSaveValue(BObject v, Context cx) throws Exception { return v; }

  public void setReadonly(boolean readonly) { doSetReadonly(readonly); }
  protected void doSetReadonly(boolean readonly) {}

  public BWidget getContent() { return content; }
  public void setContent(BWidget content) { this.content = content; }
}
