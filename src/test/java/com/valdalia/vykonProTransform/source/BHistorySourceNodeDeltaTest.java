/*
 * Tests how the delta history node resolves its history source into one table. setUp registers a
 * history service under the station's services and writes four hourly readings: 10, 12, 15 and 21
 * at 0 h to 3 h. Each test then sets the node's range, interval, delta flag or source and calls
 * resolve. The tests pin down the range rules, the kind of table returned, pass-through of given
 * inputs, the permission check and the error for an empty source.
 */
package com.valdalia.vykonProTransform.source;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.tridium.bql.util.BDynamicTimeRange;
import com.tridium.seriestransform.interval.BSeriesIntervalEnum;
import com.tridium.seriestransform.quantize.BNonQuantizedTable;
import com.tridium.seriestransform.quantize.BQuantizationTable;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import javax.baja.history.BHistoryId;
import javax.baja.history.BHistoryService;
import javax.baja.history.BIHistory;
import javax.baja.naming.BOrd;
import javax.baja.security.BPermissions;
import javax.baja.seriestransform.BSeriesTransformTable;
import javax.baja.seriestransform.exceptions.SourceException;
import javax.baja.seriestransform.graph.GraphNodeParams;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BComponent;
import javax.baja.sys.BNumber;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.user.BUser;
import javax.baja.util.BFormat;
import org.junit.Before;
import org.junit.Test;

public class BHistorySourceNodeDeltaTest
{
  static final long HOUR = 3600000L;
  final BHistorySourceNodeDelta node = new BHistorySourceNodeDelta();
  final GraphNodeParams params = new GraphNodeParams();
  /**
   * From 1 h to 3 h; the expected rows show the end is excluded, so the 21 at 3 h never appears.
   */
  final BDynamicTimeRange range = BDynamicTimeRange.make(BAbsTime.make(HOUR), BAbsTime.make(3 * HOUR));

  @Before public void setUp()
  {
    BComponent station = new BComponent(), services = new BComponent();
    BHistoryService service = new BHistoryService();
    services.add("history", service);
    station.add("services", services);
    Sys.setStation(station);
    BIHistory history = service.getDatabase().createHistory(BHistoryId.make("/demo/kWh"));
    double[] values = { 10, 12, 15, 21 };
    for (int i = 0; i < values.length; i++) history.append(BAbsTime.make(i * HOUR), values[i]);
    node.setDataSource(BFormat.make("history:/demo/kWh"));
  }

  BSeriesTransformTable resolve(Context cx) throws Exception
  {
    // An empty input array makes the node read its data source; the helper fails unless exactly
    // one table comes back.
    BSeriesTransformTable[] tables = node.resolve(new BSeriesTransformTable[0], params, BOrd.NULL, cx);
    assertEquals(1, tables.length);
    return tables[0];
  }

  static List<Double> values(BSeriesTransformTable table)
  {
    return table.getTable().getRows().stream().map(r -> ((BNumber)r.get("value")).getDouble()).collect(Collectors.toList());
  }

  @Test public void deltasOfTheRecordsInTheParamsRange() throws Exception
  {
    // Here the range comes from the graph params, while the node's own date range stays unset.
    params.put("dateRange", range);
    node.setDeltaValues(true);
    // A user built with permissions true passes the read check that the refused-user test fails.
    BSeriesTransformTable table = resolve(new Context(new BUser(new BPermissions(true))));
    assertTrue(table instanceof BNonQuantizedTable);
    // 12 − 10 = 2 and 15 − 12 = 3: the first delta uses the reading at 0 h, just before the range.
    assertEquals(Arrays.asList(2.0, 3.0), values(table));
  }

  @Test public void rawValuesWithoutDeltaAndQuantizedByAnInterval() throws Exception
  {
    node.setDateRange(range);
    node.getQuantInterval().setDesc(BSeriesIntervalEnum.hour);
    BSeriesTransformTable table = resolve(null);
    // An interval other than none makes the node return a quantization table that carries that
    // interval.
    assertEquals(BSeriesIntervalEnum.hour, ((BQuantizationTable)table).getInterval().getDesc());
    // Without deltas, the raw readings at 1 h and 2 h come back.
    assertEquals(Arrays.asList(12.0, 15.0), values(table));
  }

  @Test public void givenInputsComeBackAsTheyAre() throws Exception
  {
    BSeriesTransformTable[] inputs = { new BNonQuantizedTable("in", null, null) };
    // Non-empty inputs come back as the very same array instead of being read from the source.
    assertSame(inputs, node.resolve(inputs, params, BOrd.NULL, null));
  }

  @Test public void userWithoutOperatorReadIsRefused() throws Exception
  {
    node.setDeltaValues(true);
    // The expected message names the source followed by ?delta=true, the flag set above.
    try { resolve(new Context(new BUser(new BPermissions(false)))); fail(); }
    catch (SourceException e) { assertEquals("No permission to read history:/demo/kWh?delta=true", e.getMessage()); }
  }

  @Test public void emptyDataSourceIsAnInvalidSource() throws Exception
  {
    node.setDataSource(BFormat.make(""));
    try { resolve(null); fail(); }
    catch (SourceException e) { assertEquals("Invalid history source", e.getMessage()); }
  }
}
