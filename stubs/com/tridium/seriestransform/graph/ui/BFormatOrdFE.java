// Stand-in for the host framework's com.tridium.seriestransform.graph.ui.BFormatOrdFE.
package com.tridium.seriestransform.graph.ui;

import javax.baja.workbench.fieldeditor.BWbFieldEditor;

public class BFormatOrdFE extends BWbFieldEditor
{
}
