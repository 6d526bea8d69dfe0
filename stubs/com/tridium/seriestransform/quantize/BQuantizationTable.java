// Stand-in for the host framework's com.tridium.seriestransform.quantize.BQuantizationTable: rows with the interval to quantize them to.
package com.tridium.seriestransform.quantize;

import com.tridium.seriestransform.interval.BSeriesInterval;
import javax.baja.collection.BITable;
import javax.baja.seriestransform.BSeriesTransformTable;
import javax.baja.seriestransform.graph.BSeriesSchema;

public class BQuantizationTable extends BSeriesTransformTable
{
  private final BSeriesInterval interval;

  public BQuantizationTable(String name, BSeriesSchema schema, BSeriesInterval interval, BITable table) { super(table); this.interval = interval; }

  public BSeriesInterval getInterval() { return interval; }
}
