/*
 * Tests the two transform functions and the module's type registrations. Each test fills the
 * shared series map through record, where a record's tag facet decides which function input it
 * feeds. apply then runs a function into a fresh target slot and returns what it wrote. Results
 * are expected in the target's units, with null for a zero divisor or for a field whose units lie
 * in another dimension.
 */
package com.valdalia.vykonProTransform.functions;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.valdalia.vykonProTransform.hx.BHxPxTransformChartPane;
import com.valdalia.vykonProTransform.source.BHistorySourceNodeDelta;
import com.valdalia.vykonProTransform.ui.BHistoryDeltaPE;
import com.valdalia.vykonProTransform.ui.BTransformChartPane;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.baja.seriestransform.graph.BTransformFunction;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDouble;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.BObject;
import javax.baja.sys.BValue;
import javax.baja.sys.Type;
import javax.baja.units.BUnit;
import org.junit.Test;

public class BTransformFunctionsTest
{
  /**
   * HOUR's "time" argument puts it in a different dimension from the two energy units, which the
   * dimension test relies on.
   */
  static final BUnit KWH = BUnit.make("kWh", "energy", 1000), WH = BUnit.make("Wh", "energy", 1), HOUR = BUnit.make("h", "time", 3600);
  /**
   * An instance field, so JUnit's new instance per test gives every test an empty map.
   */
  final Map<String, List<BComponent>> series = new HashMap<>();

  /** Adds to the series a record whose field carries the tag facet (when not null) and the units. */
  void record(String seriesName, String field, BValue value, String tag, BUnit units)
  {
    BComponent r = new BComponent();
    BFacets facets = tag == null ? BFacets.make(new String[] { "units" }, new BObject[] { units })
      : BFacets.make(new String[] { tag, "units" }, new BObject[] { BBoolean.TRUE, units });
    r.add(field, value, 0, facets, null);
    series.computeIfAbsent(seriesName, k -> new java.util.ArrayList<>()).add(r);
  }

  /**
   * The result slot starts at -1 so that neither a value nor a null assertion can pass on a slot
   * the function never wrote.
   */
  BValue apply(Type type, BUnit targetUnits, String... sources) throws Exception
  {
    BComponent target = new BComponent();
    target.add("result", BDouble.make(-1), 0, BFacets.make(new String[] { "units" }, new BObject[] { targetUnits }), null);
    BTransformFunction f = (BTransformFunction)type.getInstance();
    f.applyFunction(series, sources, target.getProperty("result"), target);
    return target.get("result");
  }

  @Test public void quotientSumsAndConvertsIntoTargetUnitsSkippingUntaggedFields() throws Exception
  {
    record("a", "energy", BDouble.make(1.5), "dividend", KWH);
    record("a", "energy", BDouble.make(0.5), "dividend", KWH);
    record("b", "count", BDouble.make(4), "divisor", BUnit.NULL);
    record("b", "count", BDouble.make(6), "divisor", BUnit.NULL);
    record("c", "note", BDouble.make(99), null, WH);
    // Expected 200 = (1.5 + 0.5) kWh × 1000 ÷ (4 + 6). The divisor carries no units, and c.note is
    // listed as a source but has no tag, so it does not count.
    assertEquals(BDouble.make(200), apply(BQuotientFunction.TYPE, WH, "a.energy", "b.count", "c.note"));
  }

  @Test public void quotientOfZeroDivisorWritesNull() throws Exception
  {
    record("a", "energy", BDouble.make(3), "dividend", WH);
    record("b", "count", BDouble.make(0), "divisor", WH);
    // 3 ÷ 0 has no value, so the function is expected to leave null, not infinity or NaN.
    assertNull(apply(BQuotientFunction.TYPE, WH, "a.energy", "b.count"));
  }

  @Test public void fieldInUnitsOfAnotherDimensionWritesNull() throws Exception
  {
    record("a", "energy", BDouble.make(3), "dividend", HOUR);
    record("b", "count", BDouble.make(1), "divisor", WH);
    // Hours cannot be turned into the target's Wh, so the whole result is expected to be null
    // rather than a partial value.
    assertNull(apply(BQuotientFunction.TYPE, WH, "a.energy", "b.count"));
  }

  @Test public void subtractKeepsIntegerType() throws Exception
  {
    record("a", "x", BInteger.make(7), "operand1", WH);
    record("a", "x", BInteger.make(5), "operand1", WH);
    record("b", "y", BInteger.make(2), "operand2", WH);
    // (7 + 5) − 2 = 10, expected as a BInteger, not a BDouble, since every input is an integer.
    assertEquals(BInteger.make(10), apply(BSubtractFunction.TYPE, WH, "a.x", "b.y"));
  }

  @Test public void nonNumericFirstRecordOfATotalIsSkipped() throws Exception
  {
    record("a", "x", BBoolean.TRUE, "dividend", WH);
    record("a", "x", BDouble.make(8), "dividend", WH);
    record("b", "y", BBoolean.TRUE, "divisor", WH);
    record("b", "y", BDouble.make(2), "divisor", WH);
    record("c", "x", BBoolean.TRUE, "operand1", WH);
    record("c", "x", BDouble.make(8), "operand1", WH);
    record("d", "y", BBoolean.TRUE, "operand2", WH);
    record("d", "y", BDouble.make(2), "operand2", WH);
    // Each series starts with a boolean. Dropping it leaves 8 ÷ 2 = 4 for the quotient and 8 − 2 =
    // 6 for the subtraction.
    assertEquals(BDouble.make(4), apply(BQuotientFunction.TYPE, WH, "a.x", "b.y"));
    assertEquals(BDouble.make(6), apply(BSubtractFunction.TYPE, WH, "c.x", "d.y"));
  }

  @Test public void namesComeFromTheLexicon()
  {
    BTransformFunction q = (BTransformFunction)BQuotientFunction.TYPE.getInstance(), s = (BTransformFunction)BSubtractFunction.TYPE.getInstance();
    assertEquals(Arrays.asList("Quotient", "Subtract"), Arrays.asList(q.getFunctionName(), s.getFunctionName()));
    // The description is compared word for word, so any change to that lexicon entry breaks this
    // test.
    assertEquals("Sum of the operand1 fields minus the sum of the operand2 fields, in the target's units", s.getFunctionDesc());
  }

  @Test public void agentsAreRegistered()
  {
    // Each type is expected to have exactly one agent; the example and the other tests reach it as
    // getAgents()[0].
    assertArrayEquals(new Type[] { BHistoryDeltaPE.TYPE }, BHistorySourceNodeDelta.TYPE.getAgents());
    assertArrayEquals(new Type[] { BHxPxTransformChartPane.TYPE }, BTransformChartPane.TYPE.getAgents());
  }
}
