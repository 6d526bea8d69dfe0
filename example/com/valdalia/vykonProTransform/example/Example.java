/*
 * Runs a demo host for the module: it builds a station with a history service and an hourly
 * history, then drives five jobs in order and prints what each returns. The transform functions
 * are applied to an in-memory series map whose records carry tag facets. The delta source node
 * resolves a table from the history, and its registered popup editor edits the node. A transform
 * chart pane rewrites its bindings' queries when its range editor changes, and finally the pane
 * type's agent is printed. All jobs share the station passed to Sys.setStation, under which the
 * history service and the graph live.
 */
package com.valdalia.vykonProTransform.example;

import com.tridium.bql.util.BDynamicTimeRange;
import com.tridium.seriestransform.BTransformQuery;
import com.tridium.seriestransform.binding.BTransformChartBindingCollection;
import com.tridium.seriestransform.binding.BTransformTableBinding;
import com.tridium.seriestransform.graph.BTransformGraph;
import com.valdalia.vykonProTransform.functions.BQuotientFunction;
import com.valdalia.vykonProTransform.functions.BSubtractFunction;
import com.valdalia.vykonProTransform.source.BHistorySourceNodeDelta;
import com.valdalia.vykonProTransform.ui.BTransformChartPane;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.baja.chart.BChartPane;
import javax.baja.history.BHistoryId;
import javax.baja.history.BHistoryService;
import javax.baja.history.BIHistory;
import javax.baja.naming.BOrd;
import javax.baja.naming.BOrdTarget;
import javax.baja.seriestransform.BSeriesTransformTable;
import javax.baja.seriestransform.graph.BTransformFunction;
import javax.baja.seriestransform.graph.GraphNodeParams;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDouble;
import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;
import javax.baja.ui.table.binding.BBoundTable;
import javax.baja.units.BUnit;
import javax.baja.util.BFormat;
import javax.baja.workbench.BWbEditor;
import javax.baja.workbench.BWbPlugin;
import javax.baja.workbench.BWbShell;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;
import javax.baja.workbench.popup.BIPopupEditor;

/**
 * Does the host's part, and no more: sets up a station with a history, then runs each job of the
 * module through its registered types and prints what comes back.
 */
public class Example
{
  /**
   * Both units share the "energy" argument and differ only in the factor 1000 against 1; the
   * functions test expects a kWh field to be scaled by that factor into a Wh target.
   */
  static final BUnit KWH = BUnit.make("kWh", "energy", 1000), WH = BUnit.make("Wh", "energy", 1);

  /**
   * Builds a one-field record whose facets mark both tags true and carry the units. Each record
   * takes two tags so that the same series can feed the quotient (dividend/divisor) and the
   * subtract (operand1/operand2) function.
   */
  static BComponent record(String field, double value, String tag1, String tag2, BUnit units)
  {
    BComponent r = new BComponent();
    r.add(field, BDouble.make(value), 0, BFacets.make(new String[] { tag1, tag2, "units" }, new BObject[] { BBoolean.TRUE, BBoolean.TRUE, units }), null);
    return r;
  }

  public static void main(String[] args) throws Exception
  {
    BComponent station = new BComponent();
    BHistoryService historyService = new BHistoryService();
    station.add("historyService", historyService);
    // Made the global station before anything is looked up, since the history and, in part 4, the
    // graph's absolute ord hang under it.
    Sys.setStation(station);
    BIHistory history = historyService.getDatabase().createHistory(BHistoryId.make("/demo/kWh"));
    long t0 = BAbsTime.decode("2026-12-01T00:00:00Z").getMillis(), hour = 3600000L;
    // Readings at t0 and each following hour; consecutive differences are 4, 5, 6 and 3.
    double[] meter = { 100, 104, 109, 115, 118 };
    for (int i = 0; i < meter.length; i++) history.append(BAbsTime.make(t0 + i * hour), meter[i]);

    System.out.println("1. Functions (target in Wh) of meters.used = 1.5 + 2.5 kWh and baseline.expected = 1000 + 1000 Wh");
    Map<String, List<BComponent>> series = new HashMap<>();
    series.put("meters", Arrays.asList(record("used", 1.5, "dividend", "operand1", KWH), record("used", 2.5, "dividend", "operand1", KWH)));
    series.put("baseline", Arrays.asList(record("expected", 1000, "divisor", "operand2", WH), record("expected", 1000, "divisor", "operand2", WH)));
    // Both functions get the same series and source names; records lacking a function's tags are
    // left out, as the quotient test checks with an untagged field.
    for (Type type : new Type[] { BQuotientFunction.TYPE, BSubtractFunction.TYPE })
    {
      // A fresh target per function, its result slot preset to NaN and carrying Wh units, which
      // the tests show the result is converted into.
      BComponent target = new BComponent();
      target.add("result", BDouble.NaN, 0, BFacets.make(new String[] { "units" }, new BObject[] { WH }), null);
      BTransformFunction f = (BTransformFunction)type.getInstance();
      // Each source name is "series.field", matching the map keys and the record field names built
      // above.
      f.applyFunction(series, new String[] { "meters.used", "baseline.expected" }, target.getProperty("result"), target);
      System.out.println("   " + f.getFunctionName() + " (" + f.getFunctionDesc() + "): " + target.get("result"));
    }

    System.out.println("2. Delta history source over history:/demo/kWh from 01:00 to 04:00");
    BHistorySourceNodeDelta node = new BHistorySourceNodeDelta();
    node.setDataSource(BFormat.make("history:/demo/kWh"));
    node.setDateRange(BDynamicTimeRange.make(BAbsTime.make(t0 + hour), BAbsTime.make(t0 + 4 * hour)));
    node.setDeltaValues(true);
    // An empty input array makes the node read its own source. By the rule the node test checks
    // (records from the start up to but not including the end, each minus the one before it), this
    // gives rows at 01:00, 02:00 and 03:00 with 4, 5 and 6.
    BSeriesTransformTable[] tables = node.resolve(new BSeriesTransformTable[0], new GraphNodeParams(), BOrd.NULL, null);
    for (BComponent row : tables[0].getTable().getRows())
      System.out.println("   " + row.get("timestamp") + " " + row.get("value"));

    System.out.println("3. Popup editor " + BHistorySourceNodeDelta.TYPE.getAgents()[0] + " of the node");
    // The node type's first agent is its popup editor, and getEditor gives the workbench editor
    // that loads and saves the node.
    BWbEditor editor = ((BIPopupEditor)BHistorySourceNodeDelta.TYPE.getAgents()[0].getInstance()).getEditor();
    // Cleared first, so that a true printed after the save shows the edit reached the node.
    node.setDeltaValues(false);
    editor.loadValue(node);
    // Hard-coded path into the editor's widget tree: the second child of the first content widget
    // holds the labels and field editors. Index 1 gets a data source and index 7 a boolean, so
    // they must be the data source and delta editors; any change to the editor's layout breaks
    // these indexes.
    BWidget[] grid = editor.getContent().getChildWidgets()[0].getChildWidgets()[1].getChildWidgets();
    ((BWbFieldEditor)grid[1]).loadValue(BFormat.make("history:/demo/water"));
    ((BWbFieldEditor)grid[7]).loadValue(BBoolean.TRUE);
    // Writes the field editors' values back into the loaded node; the date range is not touched,
    // so it still prints the range set in part 2.
    editor.saveValue();
    System.out.println("   dataSource=" + node.getDataSource() + " deltaValues=" + node.getDeltaValues() + " dateRange=" + node.getDateRange());

    System.out.println("4. Transform chart pane in a workbench shell");
    BTransformGraph graph = new BTransformGraph();
    BComponent params = new BComponent();
    // The graph parameter the pane's range editor writes; the pane test expects started to put it
    // into each query as "?params/range=today".
    params.add("range", BDynamicTimeRange.DEFAULT);
    graph.add("params", params);
    // Under the station the graph gets the absolute ord that both queries point at.
    station.add("graph", graph);
    BTransformChartPane pane = new BTransformChartPane();
    // The pane is placed in a workbench shell before started, as the pane test also does.
    BWbShell shell = new BWbShell(new BOrdTarget(station), new BWbPlugin());
    shell.add("pane", pane);
    BChartPane chart = new BChartPane();
    BTransformChartBindingCollection chartBinding = new BTransformChartBindingCollection();
    chartBinding.setQuery(new BTransformQuery(graph.getAbsoluteOrd()));
    chart.add("binding", chartBinding);
    pane.setCenter(chart);
    BBoundTable table = new BBoundTable();
    BTransformTableBinding tableBinding = new BTransformTableBinding();
    tableBinding.setQuery(new BTransformQuery(graph.getAbsoluteOrd()));
    table.add("binding", tableBinding);
    pane.setBottom(table);
    // started swaps in rebuilt chart and table widgets, as the pane test checks, so the queries
    // are read back through getCenter and getBottom rather than from chart and table.
    pane.started();
    System.out.println("   started: chart " + query(pane.getCenter()) + ", table " + query(pane.getBottom()));
    // The range field editor sits two levels inside the pane's top widget. The pane reacts to
    // setModified, which the failed-save test triggers by that call alone.
    BWbFieldEditor rangeEditor = (BWbFieldEditor)pane.getTop().getChildWidgets()[0].getChildWidgets()[0];
    rangeEditor.loadValue(BDynamicTimeRange.make(BAbsTime.make(t0), BAbsTime.make(t0 + 4 * hour)));
    rangeEditor.setModified();
    System.out.println("   edited:  chart " + query(pane.getCenter()) + ", table " + query(pane.getBottom()));

    // The functions test expects BHxPxTransformChartPane to be this type's only agent.
    System.out.println("5. Hx agent of " + BTransformChartPane.TYPE + ": " + BTransformChartPane.TYPE.getAgents()[0]);
  }

  /**
   * Reads the query parameters of the widget's first binding. That binding must be a transform
   * table binding or a chart binding collection; any other type fails the cast.
   */
  static String query(BWidget w)
  {
    BComponent binding = w.getBindings()[0];
    return binding instanceof BTransformTableBinding ? ((BTransformTableBinding)binding).getQuery().getQueryParams()
      : ((BTransformChartBindingCollection)binding).getQuery().getQueryParams();
  }
}
