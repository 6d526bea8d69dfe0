// Stand-in for the host framework's com.tridium.seriestransform.quantize.BNonQuantizedTable: rows passed through as they are.
package com.tridium.seriestransform.quantize;

import javax.baja.collection.BITable;
import javax.baja.seriestransform.BSeriesTransformTable;
import javax.baja.seriestransform.graph.BSeriesSchema;

public class BNonQuantizedTable extends BSeriesTransformTable
{
  public BNonQuantizedTable(String name, BSeriesSchema schema, BITable table) { super(table); }
}
