/*
 * Tests the transform chart pane's life cycle inside a workbench shell. setUp puts a graph with
 * range and limit parameters under the station and gives the pane a chart plus a grid holding a
 * table, both bound to queries on that graph; then it calls started. The tests check that starting
 * writes the default range into rebuilt chart and table bindings, and that editing the top range
 * editor rewrites both queries and clears the view's modified flag. They also check that a stop
 * and restart relink the editor, that a failed save is logged as severe, and the names of the edge
 * slots.
 */
package com.valdalia.vykonProTransform.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.tridium.bql.util.BDynamicTimeRange;
import com.tridium.seriestransform.BTransformQuery;
import com.tridium.seriestransform.binding.BTransformChartBindingCollection;
import com.tridium.seriestransform.binding.BTransformTableBinding;
import com.tridium.seriestransform.graph.BTransformGraph;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import javax.baja.chart.BChartPane;
import javax.baja.naming.BOrd;
import javax.baja.naming.BOrdTarget;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BComponent;
import javax.baja.sys.BInteger;
import javax.baja.sys.Sys;
import javax.baja.ui.BNullWidget;
import javax.baja.ui.BWidget;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.ui.table.binding.BBoundTable;
import javax.baja.workbench.BWbPlugin;
import javax.baja.workbench.BWbShell;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;
import org.junit.Before;
import org.junit.Test;

public class BTransformChartPaneTest
{
  final BTransformChartPane pane = new BTransformChartPane();
  /**
   * The shell's view; the edit test expects the pane to clear its modified flag.
   */
  final BWbPlugin view = new BWbPlugin();
  final BGridPane bottom = new BGridPane();
  final BChartPane chart = new BChartPane();
  final BBoundTable table = new BBoundTable();
  final BTransformTableBinding tableBinding = new BTransformTableBinding();

  @Before public void setUp() throws Exception
  {
    BComponent station = new BComponent(), params = new BComponent();
    BTransformGraph graph = new BTransformGraph();
    params.add("range", BDynamicTimeRange.DEFAULT);
    // limit is also a graph parameter, yet the expected queries name only params/range.
    params.add("limit", BInteger.make(5));
    graph.add("params", params);
    station.add("graph", graph);
    Sys.setStation(station);
    // Matches the slot path of the graph added to the station above, so the queries resolve while
    // Sys holds this station.
    BOrd graphOrd = BOrd.make("station:|slot:/graph");

    BWbShell shell = new BWbShell(new BOrdTarget(station), view);
    BWidget holder = new BWidget();
    shell.add("view", holder);
    holder.add("pane", pane);
    BTransformChartBindingCollection chartBinding = new BTransformChartBindingCollection();
    chartBinding.setQuery(new BTransformQuery(graphOrd));
    chart.add("binding", chartBinding);
    pane.setCenter(chart);
    tableBinding.setQuery(new BTransformQuery(graphOrd));
    table.add("binding", tableBinding);
    // A layout other than the default, so the start test can see that the rebuilt table keeps the
    // old table's layout.
    table.setLayout("columns");
    bottom.add("table", table);
    pane.setBottom(bottom);
    // Every test runs after started, so the chart, table and tableBinding fields hold the replaced
    // originals, not the live widgets.
    pane.started();
  }

  /** The query parameters of the current chart's and table's bindings. */
  void assertQueries(String expected)
  {
    // The bindings are read through the pane and the grid each time, because starting and editing
    // swap in new chart and table widgets.
    BTransformChartBindingCollection chartBinding = (BTransformChartBindingCollection)pane.getCenter().getBindings()[0];
    BTransformTableBinding tableBinding = (BTransformTableBinding)((BWidget)bottom.get("table")).getBindings()[0];
    assertEquals(Arrays.asList(expected, expected), Arrays.asList(chartBinding.getQuery().getQueryParams(), tableBinding.getQuery().getQueryParams()));
  }

  @Test public void startedWritesTheDefaultRangeAndRebuildsChartAndTable()
  {
    // The params hold DEFAULT, yet both queries are expected to name "today".
    assertQueries("?params/range=today");
    assertNotSame(chart, pane.getCenter());
    BBoundTable newTable = (BBoundTable)bottom.get("table");
    assertNotSame(table, newTable);
    assertNotSame(tableBinding, newTable.getBindings()[0]);
    assertEquals("columns", newTable.getLayout());
  }

  @Test public void editedRangeRewritesQueriesAndClearsModifiedView() throws Exception
  {
    BDynamicTimeRange range = BDynamicTimeRange.make(BAbsTime.make(0), BAbsTime.make(1000));
    // The first field editor inside the top widget is the range editor.
    BWbFieldEditor fe = BHistoryDeltaPETest.find(pane.getTop(), BWbFieldEditor.class).get(0);
    // Set before the edit, so that the assertion below shows the pane cleared it.
    view.setModified();
    fe.loadValue(range);
    fe.setModified();
    assertQueries("?params/range=" + range.encodeToString());
    assertFalse(view.isModified());
  }

  @Test public void stoppedDropsTheEditorAndARestartLinksANewOne() throws Exception
  {
    pane.stopped();
    // Stopping is expected to drop the range editor from the top slot.
    assertTrue(pane.getTop() instanceof BNullWidget);
    pane.started();
    BDynamicTimeRange range = BDynamicTimeRange.make(BAbsTime.make(0), BAbsTime.make(1000));
    BWbFieldEditor fe = BHistoryDeltaPETest.find(pane.getTop(), BWbFieldEditor.class).get(0);
    fe.loadValue(range);
    fe.setModified();
    // Only an editor wired up again by the restart can have rewritten the queries.
    assertQueries("?params/range=" + range.encodeToString());
  }

  @Test public void failedSaveIsLoggedAsAnError()
  {
    List<LogRecord> records = new ArrayList<>();
    Logger logger = Logger.getLogger("transformChartPane");
    Handler handler = new Handler() {
      public void publish(LogRecord r) { records.add(r); }
      public void flush() {}
      public void close() {}
    };
    logger.addHandler(handler);
    // Keeps the expected severe record off the console. Both logger changes are undone before the
    // assertion, so a failing test does not leave them on the shared logger.
    logger.setUseParentHandlers(false);
    Sys.setStation(new BComponent()); // the graph no longer resolves
    // setModified alone triggers the save, which is expected to fail because the graph ord no
    // longer resolves.
    BHistoryDeltaPETest.find(pane.getTop(), BWbFieldEditor.class).get(0).setModified();
    logger.removeHandler(handler);
    logger.setUseParentHandlers(true);
    // get(0) throws if nothing was logged, which also fails the test.
    assertEquals(Level.SEVERE, records.get(0).getLevel());
  }

  @Test public void edgeSlotsDisplayNames()
  {
    // Expected names for the top, center and bottom slots with a null context.
    assertEquals(Arrays.asList("ToolBar", "Charts", "Table"), Arrays.asList(pane.getDisplayName(BEdgePane.top, null),
      pane.getDisplayName(BEdgePane.center, null), pane.getDisplayName(BEdgePane.bottom, null)));
  }
}
