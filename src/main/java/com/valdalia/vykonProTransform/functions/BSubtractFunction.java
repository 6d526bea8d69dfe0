/*
 * Computes one numeric difference for a target record. It sums every source record field tagged
 * with an "operand1" facet into the minuend and those tagged "operand2" into the subtrahend, then
 * subtracts. applyFunction walks each source's series records and passes each tagged field to
 * sumValues, which converts the value to the target property's units and adds it with addValues.
 * It then hands both totals to subtractValues and writes the outcome with setRecordValue. The
 * numeric subtype of every sum and of the difference follows the left operand.
 */
package com.valdalia.vykonProTransform.functions;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.baja.seriestransform.exceptions.SourceException;
import javax.baja.seriestransform.exceptions.TransformException;
import javax.baja.seriestransform.graph.BTransformFunction;
import javax.baja.sys.BComplex;
import javax.baja.sys.BDouble;
import javax.baja.sys.BFacets;
import javax.baja.sys.BFloat;
import javax.baja.sys.BInteger;
import javax.baja.sys.BLong;
import javax.baja.sys.BNumber;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.units.BUnit;
import javax.baja.util.Lexicon;

public class BSubtractFunction extends BTransformFunction {
   public static final Type TYPE;
   private static final Lexicon lex;
   private static final String FUNCTION_NAME;
   private static final String FUNCTION_DESC;

   public Type getType() {
      return TYPE;
   }

   /**
    * The operand1 test comes first, so a field carrying both facets counts only toward the
    * minuend, and untagged fields are skipped. Example: operand1 fields 10.0 and 5.0 with one
    * operand2 field 4.0 give totals 15.0 and 4.0 and a difference of 11.0.
    */
   public void applyFunction(Map seriesMap, String[] sources, Property targetProperty, BComplex targetRecord) throws TransformException {
      BNumber minuend = null;
      BNumber subtrahend = null;
      BNumber difference = null;
      BUnit units = this.getUnits(targetProperty);

      for(int i = 0; i < sources.length; ++i) {
         String source = sources[i];
         String seriesName = this.getSeriesName(source);
         String fieldName = this.getFieldName(source);
         List records = this.getSeriesRecords(seriesMap, seriesName);
         Iterator recordIterator = records.iterator();

         while(recordIterator.hasNext()) {
            BComplex record = (BComplex)recordIterator.next();
            Property field = record.getProperty(fieldName);
            BFacets facets = field.getFacets();
            if (facets != null && facets.getFacet("operand1") != null) {
               try {
                  BNumber sum = this.sumValues(minuend, record, field, units);
                  // A null or NaN sum leaves the running total unchanged. Once a SourceException sets a
                  // total to NaN, later additions also return NaN and are discarded, so it stays
                  // NaN.
                  if (sum != null && !sum.equals(BDouble.NaN)) {
                     minuend = sum;
                  }
               } catch (SourceException e) {
                  minuend = BDouble.NaN;
               }
            } else if (facets != null && facets.getFacet("operand2") != null) {
               try {
                  BNumber sum = this.sumValues(subtrahend, record, field, units);
                  if (sum != null && !sum.equals(BDouble.NaN)) {
                     subtrahend = sum;
                  }
               } catch (SourceException e) {
                  subtrahend = BDouble.NaN;
               }
            }
         }
      }

      // A NaN result leaves difference null, so setRecordValue receives null when either side had
      // no numeric values or a summing exception made a total NaN. NaN is stored only when the
      // subtraction itself throws.
      try {
         BNumber result = this.subtractValues(minuend, subtrahend);
         if (!result.equals(BDouble.NaN)) {
            difference = result;
         }
      } catch (Exception e) {
         difference = BDouble.NaN;
      }

      this.setRecordValue(targetRecord, targetProperty, difference);
   }

   /**
    * Reads the field's value and its "units" facet, using BUnit.NULL when the field has no facets,
    * and converts the value into targetUnits. The first numeric value becomes the total as-is, and
    * later ones are added. A non-numeric value returns total unchanged, which may still be null.
    */
   protected BNumber sumValues(BNumber total, BComplex record, Property field, BUnit targetUnits) throws SourceException {
      BValue value = record.get(field);
      BFacets facets = field.getFacets();
      BUnit sourceUnits;
      if (facets != null) {
         sourceUnits = (BUnit)facets.get("units");
      } else {
         sourceUnits = BUnit.NULL;
      }

      if (value instanceof BNumber) {
         BNumber converted = this.convertToUnits((BNumber)value, sourceUnits, targetUnits);
         if (total == null) {
            total = converted;
         } else {
            total = this.addValues(converted, total);
         }
      }

      return total;
   }

   /**
    * A null or NaN operand yields BDouble.NaN. Otherwise left's subtype picks the arithmetic and
    * right is read through the matching accessor, so a BLong left gives long addition. Subtypes
    * outside the four listed fall back to double addition.
    */
   protected BNumber addValues(BNumber left, BNumber right) {
      if (left != null && right != null && !Double.isNaN(left.getNumeric()) && !Double.isNaN(right.getNumeric())) {
         if (left instanceof BDouble) {
            return BDouble.make(left.getDouble() + right.getDouble());
         } else if (left instanceof BFloat) {
            return BFloat.make(left.getFloat() + right.getFloat());
         } else if (left instanceof BLong) {
            return BLong.make(left.getLong() + right.getLong());
         } else {
            return left instanceof BInteger ? BInteger.make(left.getInt() + right.getInt()) : BDouble.make(left.getDouble() + right.getDouble());
         }
      } else {
         return BDouble.NaN;
      }
   }

   /**
    * Returns BDouble.NaN for a null or NaN side. Unlike division there is no zero check, so a
    * missing subtrahend gives NaN but a zero one passes through. The minuend's subtype picks the
    * arithmetic: BInteger 7 minus 2 gives BInteger 5, and BDouble 7.5 minus 2.0 gives 5.5.
    */
   protected BNumber subtractValues(BNumber minuend, BNumber subtrahend) {
      if (minuend != null && subtrahend != null && !Double.isNaN(minuend.getNumeric()) && !Double.isNaN(subtrahend.getNumeric())) {
         if (minuend instanceof BDouble) {
            return BDouble.make(minuend.getDouble() - subtrahend.getDouble());
         } else if (minuend instanceof BFloat) {
            return BFloat.make(minuend.getFloat() - subtrahend.getFloat());
         } else if (minuend instanceof BLong) {
            return BLong.make(minuend.getLong() - subtrahend.getLong());
         } else {
            return minuend instanceof BInteger ? BInteger.make(minuend.getInt() - subtrahend.getInt()) : BDouble.make(minuend.getDouble() - subtrahend.getDouble());
         }
      } else {
         return BDouble.NaN;
      }
   }

   public String getFunctionName() {
      return FUNCTION_NAME;
   }

   public String getFunctionDesc() {
      return FUNCTION_DESC;
   }

   public Type getReturnType() {
      return BNumber.TYPE;
   }

   public Type[] getArgumentTypes() {
      return new Type[]{BNumber.TYPE};
   }

   static {
      // The order matters here: lex must be assigned before the two getText lookups read the name
      // and description keys.
      TYPE = Sys.loadType(BSubtractFunction.class);
      // The lexicon supplies the display name and description.
      lex = Lexicon.make(BSubtractFunction.class);
      FUNCTION_NAME = lex.getText("functions.name.subtract");
      FUNCTION_DESC = lex.getText("functions.desc.subtract");
   }
}
