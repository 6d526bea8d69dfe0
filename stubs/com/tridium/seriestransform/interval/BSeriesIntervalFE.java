// Stand-in for the host framework's com.tridium.seriestransform.interval.BSeriesIntervalFE: saving writes the edited interval into the target.
package com.tridium.seriestransform.interval;

import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;

public class BSeriesIntervalFE extends BWbFieldEditor
{
  private BSeriesInterval edited;

  protected void doLoadValue(BObject v, Context cx) { edited = (BSeriesInterval)v; }

  protected BObject doSaveValue(BObject target, Context cx)
  {
    ((BSeriesInterval)target).setDesc(edited.getDesc());
    return target;
  }
}
