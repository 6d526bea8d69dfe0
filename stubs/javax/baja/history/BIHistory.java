// Stand-in for the host framework's javax.baja.history.BIHistory: records of a time and a numeric value.
package javax.baja.history;

import java.util.ArrayList;
import java.util.List;
import javax.baja.collection.BITable;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDouble;
import javax.baja.sys.BObject;

public class BIHistory extends BObject
{
  private final List<BAbsTime> times = new ArrayList<>();
  private final List<Double> values = new ArrayList<>();

  public void append(BAbsTime time, double value) { times.add(time); values.add(value); }

  /**
   * The records from start (inclusive) to end (exclusive), null meaning no limit; with delta each
   * row holds its value less the value of the record before it, and the first record gives no row.
   */
  public BITable query(BAbsTime start, BAbsTime end, boolean delta)
  {
    List<BComponent> rows = new ArrayList<>();
    for (int i = delta ? 1 : 0; i < times.size(); i++)
    {
      long t = times.get(i).getMillis();
      if ((start != null && t < start.getMillis()) || (end != null && t >= end.getMillis())) continue;
      BComponent row = new BComponent();
      row.add("timestamp", times.get(i));
      row.add("value", BDouble.make(delta ? values.get(i) - values.get(i - 1) : values.get(i)));
      rows.add(row);
    }
    return new BITable(rows);
  }
}
