/*
 * Tests the popup editor registered as the delta node's agent. setUp loads a node into it and
 * collects its field editors in widget-tree order, so every test indexes them as data source,
 * interval, date range, delta and schema. The tests check the loaded labels and values, that
 * saving writes the edits into the same node, and that readonly disables all five editors. They
 * also check that a changed data source marks the editor modified and points the schema editor at
 * the new ord.
 */
package com.valdalia.vykonProTransform.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.tridium.bql.util.BDynamicTimeRange;
import com.tridium.seriestransform.interval.BSeriesInterval;
import com.tridium.seriestransform.interval.BSeriesIntervalEnum;
import com.tridium.seriestransform.schema.BNodeSchemaFE;
import com.valdalia.vykonProTransform.source.BHistorySourceNodeDelta;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import javax.baja.naming.BOrd;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BBoolean;
import javax.baja.ui.BLabel;
import javax.baja.ui.BWidget;
import javax.baja.util.BFormat;
import javax.baja.workbench.BWbEditor;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;
import javax.baja.workbench.popup.BIPopupEditor;
import org.junit.Before;
import org.junit.Test;

public class BHistoryDeltaPETest
{
  final BHistorySourceNodeDelta node = new BHistorySourceNodeDelta();
  BWbEditor editor;
  List<BWbFieldEditor> fields;

  /**
   * Depth-first, parent before children, with w itself included. The fixed indexes into fields
   * depend on this order, and the chart pane test uses it too.
   */
  static <T> List<T> find(BWidget w, Class<T> c)
  {
    List<T> found = new ArrayList<>();
    if (c.isInstance(w)) found.add(c.cast(w));
    for (BWidget kid : w.getChildWidgets()) found.addAll(find(kid, c));
    return found;
  }

  @Before public void setUp() throws Exception
  {
    node.setDataSource(BFormat.make("history:/demo/kWh"));
    // TODAY is set so that the loaded date range editor can be checked against that constant.
    node.setDateRange(BDynamicTimeRange.TODAY);
    editor = ((BIPopupEditor)BHistorySourceNodeDelta.TYPE.getAgents()[0].getInstance()).getEditor();
    editor.loadValue(node);
    // data source, interval, date range, delta, schema
    fields = find(editor.getContent(), BWbFieldEditor.class);
  }

  @Test public void loadFillsEditorsAndLabels() throws Exception
  {
    // Configuration comes first, as the subtitle above the field labels.
    assertEquals(Arrays.asList("Configuration", "Data Source", "Quantization Interval", "Date Range", "Delta Values", "Schema"),
      find(editor.getContent(), BLabel.class).stream().map(BLabel::getText).collect(Collectors.toList()));
    // The delta editor is expected to show false, because setUp never sets the flag.
    assertEquals(Arrays.asList(node.getDataSource(), node.getQuantInterval(), BDynamicTimeRange.TODAY, BBoolean.FALSE, node.getSrcSchema()),
      Arrays.asList(fields.get(0).saveValue(), fields.get(1).saveValue(), fields.get(2).saveValue(), fields.get(3).saveValue(), fields.get(4).saveValue()));
  }

  @Test public void saveWritesTheEditsIntoTheNode() throws Exception
  {
    BDynamicTimeRange range = BDynamicTimeRange.make(BAbsTime.make(0), BAbsTime.make(1000));
    BSeriesInterval interval = new BSeriesInterval();
    interval.setDesc(BSeriesIntervalEnum.hour);
    fields.get(0).loadValue(BFormat.make("history:/demo/other"));
    fields.get(1).loadValue(interval);
    fields.get(2).loadValue(range);
    fields.get(3).loadValue(BBoolean.TRUE);
    // saveValue is expected to return the node it loaded, with the edits written into it rather
    // than into a copy.
    assertSame(node, editor.saveValue());
    assertEquals(BFormat.make("history:/demo/other"), node.getDataSource());
    assertEquals(BSeriesIntervalEnum.hour, node.getQuantInterval().getDesc());
    assertEquals(range, node.getDateRange());
    assertTrue(node.getDeltaValues());
  }

  @Test public void readonlyDisablesEveryEditor()
  {
    editor.setReadonly(true);
    // The count is checked first, so the loop cannot pass over an empty list.
    assertEquals(5, fields.size());
    for (BWbFieldEditor fe : fields) assertFalse(fe.isEnabled());
  }

  @Test public void typedDataSourceMarksModifiedAndReloadsSchema() throws Exception
  {
    BNodeSchemaFE schemaFE = (BNodeSchemaFE)fields.get(4);
    fields.get(0).loadValue(BFormat.make("history:/demo/other"));
    // setModified is what the editor reacts to: it marks itself modified and hands the schema
    // editor the text as an ord.
    fields.get(0).setModified();
    assertTrue(editor.isModified());
    assertEquals(BOrd.make("history:/demo/other"), schemaFE.getSource());
    fields.get(0).loadValue(BFormat.make("not an ord"));
    fields.get(0).setModified();
    // Text that is not a valid ord is expected to leave the schema editor on BOrd.NULL rather than
    // raise an error.
    assertSame(BOrd.NULL, schemaFE.getSource());
  }
}
