// Stand-in for the host framework's javax.baja.workbench.fieldeditor.BWbFieldEditor: an editor of one value.
package javax.baja.workbench.fieldeditor;

import javax.baja.sys.BObject;
import javax.baja.workbench.BWbEditor;

public class BWbFieldEditor extends BWbEditor
{
  /** An editor holding the given value; every type shares this plain editor. */
  public static BWbFieldEditor makeFor(BObject value) throws Exception
  {
    BWbFieldEditor fe = new BWbFieldEditor();
    fe.loadValue(value);
    return fe;
  }
}
