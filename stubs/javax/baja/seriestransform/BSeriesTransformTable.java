// Stand-in for the host framework's javax.baja.seriestransform.BSeriesTransformTable: a node's result table.
package javax.baja.seriestransform;

import javax.baja.collection.BITable;

public class BSeriesTransformTable
{
  private final BITable table;

  protected BSeriesTransformTable(BITable table) { this.table = table; }

  public BITable getTable() { return table; }
}
