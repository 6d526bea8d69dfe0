// Stand-in for the host framework's javax.baja.seriestransform.graph.BTransformFunction and its helpers.
package javax.baja.seriestransform.graph;

import java.util.List;
import java.util.Map;
import javax.baja.seriestransform.exceptions.SourceException;
import javax.baja.seriestransform.exceptions.TransformException;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDouble;
import javax.baja.sys.BFacets;
import javax.baja.sys.BNumber;
import javax.baja.sys.Property;
import javax.baja.units.BUnit;

public abstract class BTransformFunction extends BComponent
{
  /** Writes into the target record's property the value computed from the sources, each "series.field". */
  public abstract void applyFunction(Map seriesMap, String[] sources, Property targetProperty, BComplex targetRecord) throws TransformException;
  public abstract String getFunctionName();
  public abstract String getFunctionDesc();

  public BUnit getUnits(Property target)
  {
    BFacets facets = target.getFacets();
    Object units = facets == null ? null : facets.get("units");
    return units instanceof BUnit ? (BUnit)units : BUnit.NULL;
  }

  public String getSeriesName(String source) { return source.substring(0, source.indexOf('.')); }
  public String getFieldName(String source) { return source.substring(source.indexOf('.') + 1); }

  public List getSeriesRecords(Map seriesMap, String seriesName) throws TransformException
  {
    List records = (List)seriesMap.get(seriesName);
    if (records == null) throw new TransformException("No series " + seriesName);
    return records;
  }

  public BNumber convertToUnits(BNumber value, BUnit from, BUnit to) throws SourceException
  {
    if (from == null || to == null || from == BUnit.NULL || to == BUnit.NULL || from == to) return value;
    if (!from.getDimension().equals(to.getDimension())) throw new SourceException("Cannot convert " + from + " to " + to);
    return BDouble.make(from.convertTo(to, value.getDouble()));
  }

  public void setRecordValue(BComplex record, Property property, BNumber value) { record.set(property, value, null); }
}
