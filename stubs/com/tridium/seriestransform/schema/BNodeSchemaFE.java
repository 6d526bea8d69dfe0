// Stand-in for the host framework's com.tridium.seriestransform.schema.BNodeSchemaFE: holds a schema and the ord it last loaded from.
package com.tridium.seriestransform.schema;

import javax.baja.naming.BOrd;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;

public class BNodeSchemaFE extends BWbFieldEditor
{
  private BOrd source;

  public void loadFromSource(BOrd ord) { source = ord; }
  public BOrd getSource() { return source; }
}
