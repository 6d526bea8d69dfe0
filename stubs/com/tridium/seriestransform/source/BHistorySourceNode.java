// Stand-in for the host framework's com.tridium.seriestransform.source.BHistorySourceNode.
package com.tridium.seriestransform.source;

import com.tridium.bql.util.BDynamicTimeRange;
import com.tridium.seriestransform.interval.BSeriesInterval;
import javax.baja.naming.BOrd;
import javax.baja.seriestransform.BSeriesTransformTable;
import javax.baja.seriestransform.exceptions.TransformException;
import javax.baja.seriestransform.graph.BSeriesSchema;
import javax.baja.seriestransform.graph.GraphNodeParams;
import javax.baja.status.BStatus;
import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.util.BFormat;

public abstract class BHistorySourceNode extends BComponent
{
  public static final Property dataSource = newProperty(0, BFormat.make(""), null);
  public static final Property dateRange = newProperty(0, BDynamicTimeRange.DEFAULT, null);
  public static final Property srcSchema = newProperty(0, new BSeriesSchema(), null);
  public static final Property quantInterval = newProperty(0, new BSeriesInterval(), null);
  public static final Property status = newProperty(0, BStatus.ok, null);

  public BFormat getDataSource() { return (BFormat)get(dataSource); }
  public void setDataSource(BFormat v) { set(dataSource, v, null); }
  public BDynamicTimeRange getDateRange() { return (BDynamicTimeRange)get(dateRange); }
  public void setDateRange(BDynamicTimeRange v) { set(dateRange, v, null); }
  public BSeriesSchema getSrcSchema() { return (BSeriesSchema)get(srcSchema); }
  public void setSrcSchema(BSeriesSchema v) { set(srcSchema, v, null); }
  public BSeriesInterval getQuantInterval() { return (BSeriesInterval)get(quantInterval); }
  public void setQuantInterval(BSeriesInterval v) { set(quantInterval, v, null); }
  public void setStatus(BStatus v) { set(status, v, null); }

  public BSeriesSchema getSchema() { return getSrcSchema(); }

  /** The host's entry: the tables that this node gives to the graph. */
  public final BSeriesTransformTable[] resolve(BSeriesTransformTable[] inputs, GraphNodeParams params, BOrd dependent, Context cx) throws TransformException
  {
    return doResolve(inputs, params, dependent, cx);
  }

  protected abstract BSeriesTransformTable[] doResolve(BSeriesTransformTable[] inputs, GraphNodeParams params, BOrd dependent, Context cx) throws TransformException;
}
