// Stand-in for the host framework's javax.baja.collection.BITable: rows of a query's result.
package javax.baja.collection;

import java.util.List;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;

public class BITable extends BObject
{
  private final List<BComponent> rows;

  public BITable(List<BComponent> rows) { this.rows = rows; }

  public List<BComponent> getRows() { return rows; }
}
