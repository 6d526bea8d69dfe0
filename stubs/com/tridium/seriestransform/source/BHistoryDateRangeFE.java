// Stand-in for the host framework's com.tridium.seriestransform.source.BHistoryDateRangeFE.
package com.tridium.seriestransform.source;

import javax.baja.workbench.fieldeditor.BWbFieldEditor;

public class BHistoryDateRangeFE extends BWbFieldEditor
{
}
