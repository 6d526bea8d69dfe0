/*
 * Resolves a series-transform source node's data from a history, optionally asking the history for
 * delta values instead of raw ones. doResolve passes through any inputs it already has; otherwise
 * it builds an ord from the data source format applied to the dependent object, plus a query
 * string made by getHistoryOrdParams from the date range and the deltaValues flag. When the
 * context carries a user, it checks operator-read permission on each history named in the ord. It
 * then resolves the ord and wraps a table result as quantized or non-quantized according to the
 * quantization interval. Any other outcome ends in a SourceException.
 */
package com.valdalia.vykonProTransform.source;

import com.tridium.bql.util.BDynamicTimeRange;
import com.tridium.seriestransform.interval.BSeriesInterval;
import com.tridium.seriestransform.interval.BSeriesIntervalEnum;
import com.tridium.seriestransform.quantize.BNonQuantizedTable;
import com.tridium.seriestransform.quantize.BQuantizationTable;
import com.tridium.seriestransform.source.BHistorySourceNode;

import java.util.LinkedList;
import java.util.List;

import javax.baja.collection.BITable;
import javax.baja.history.BHistoryId;
import javax.baja.history.BHistoryService;
import javax.baja.history.BIHistory;
import javax.baja.history.HistoryQuery;
import javax.baja.history.db.BHistoryDatabase;
import javax.baja.naming.BOrd;
import javax.baja.naming.OrdQuery;
import javax.baja.seriestransform.BSeriesTransformTable;
import javax.baja.seriestransform.exceptions.SourceException;
import javax.baja.seriestransform.exceptions.TransformException;
import javax.baja.seriestransform.graph.GraphNodeParams;
import javax.baja.status.BStatus;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BFormat;
import javax.baja.util.Lexicon;

/**
 * BHistorySourceNodeDelta
 */
public class BHistorySourceNodeDelta extends BHistorySourceNode
{

      /**
       * Boolean property with default false; when true, getHistoryOrdParams adds delta=true to the
       * history query.
       */
      public static final Property deltaValues = newProperty(0, false, null);

//region Type Info
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------+*/

  //region Property "deltaValues"

  /**
   * Get the {@code deltaValues} property.
   * Property to represent historical deltas
   * @see com.valdalia.vykonProTransform.source.BHistorySourceNodeDelta#deltaValues
   */
  public boolean getDeltaValues() { return getBoolean(deltaValues); }

  /**
   * Set the {@code deltaValues} property.
   * Property to represent historical deltas
   * @see com.valdalia.vykonProTransform.source.BHistorySourceNodeDelta#deltaValues
   */
  public void setDeltaValues(boolean v) { setBoolean(deltaValues, v, null); }

  //endregion Property "deltaValues"

  //region Type

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BHistorySourceNodeDelta.class);

  //endregion Type
  
  
/*+ ------------ END BAJA AUTO GENERATED CODE -------------+*/
//endregion Type Info




  protected BSeriesTransformTable[] doResolve(BSeriesTransformTable[] inputs,
                                              GraphNodeParams params,
                                              BOrd dependent,
                                              Context cx)
          throws TransformException
  {
      //if we already have inputs, we can just return them
      if (inputs.length > 0) { return inputs; }
  
      //else resolve from our history source
      BFormat fmt = (BFormat)params.get(dataSource.getName(), getDataSource());
      // Graph parameters can override the data source and date range by property name; the node's
      // own property values are the fallback.
      BDynamicTimeRange dr = 
        (BDynamicTimeRange)params.get(dateRange.getName(), getDateRange());
  
      // Stays NULL if the format is empty or the built ord string fails to parse.
      BOrd deltaOrd = BOrd.NULL;
      // Built before the format check, so the same suffix is appended to whatever ord the format
      // produces.
      String queryParams = getHistoryOrdParams(dr,getDeltaValues());
      String format = fmt.getFormat();
      if (format != null && format.length() > 0)
      {
          // The format is evaluated against the resolved dependent object, so its fields are
          // filled from that object before the query suffix is added.
          String ordStr = fmt.format(dependent.get());
          //note, some formats may be invalid at this point (e.g. missing a required command),
          //   so catch any RuntimeException and leave deltaOrd as NULL
          try              
          {              
              deltaOrd = BOrd.make(ordStr + queryParams);
          }
          catch(RuntimeException x) {}
      }
  
      List tables = new LinkedList();
      if (deltaOrd != BOrd.DEFAULT)
      {






          //validate history permissions if user is present
          OrdQuery[] lq = deltaOrd.parse();
          // Each history query in the parsed ord is checked in turn, and one failed check aborts
          // the whole resolve.
          for (int i=0; i < lq.length; i++)
          {
              OrdQuery q = lq[i];   
              // Non-history parts of the ord, such as a station or slot path, need no permission
              // check.
              if (!(q instanceof HistoryQuery)) { continue; }
              HistoryQuery hq = (HistoryQuery)q;            



                  BHistoryId historyId = hq.getHistoryId();
                  BIHistory hist = null;
                  //get the history
                  BHistoryService hs = 
                          (BHistoryService)Sys.getService(BHistoryService.TYPE); 
                  // The history is looked up in the local history service's database by the id
                  // taken from the query.
                  BHistoryDatabase hdb = hs.getDatabase();       
                  try{ hist = hdb.getHistory(historyId); } 
                  catch(Exception e) { System.out.println(getSlotPath()); e.printStackTrace(); }
              // The check runs only when both a context and a user are present; calls without a
              // user skip it.
              if (cx != null && cx.getUser() != null
                  && !cx.getUser().getPermissionsFor(hist).hasOperatorRead())
              {                    
                  String msg = lex.getText(
                                           INVALID_PERMISSIONS_KEY,
                                           new Object[] { hq.toString() });
                  // The message names the offending query through the lexicon template.
                  throw new SourceException(msg);
              }
          }


      
          //resolves relative ords as well
          BObject o = deltaOrd.get(dependent.get());
          // Only a table result produces output; anything else falls through to the
          // SourceException below.
          if (o instanceof BITable)
          {
              BITable tbl = (BITable)o;
              setStatus(BStatus.ok);
              BSeriesInterval qi = getQuantInterval();
              // An interval of none wraps the raw table unchanged; any other interval makes a
              // table quantized to that interval.
              if (qi.getDesc() == BSeriesIntervalEnum.none)
              { 
                  tables.add(new BNonQuantizedTable(getName(), getSchema(), tbl));                                      
              }
              else
              {
                  tables.add(new BQuantizationTable(getName(), getSchema(), qi, tbl));                
              }
              
              // The result always holds exactly one table.
              return (BSeriesTransformTable[])tables.toArray(new BSeriesTransformTable[0]);
          }
      }        
      
      // Reached when the ord is unusable or resolves to something that is not a table.
      throw new SourceException(INVALID_DATA_SRC);
  }
  
  
  /**
   * Builds a query suffix for a history ord. With a non-default range and delta on, it gives
   * "?start=S;end=E;delta=true". With the default range and delta on, it gives "?delta=true". With
   * both off, it gives an empty string.
   */
  private final String getHistoryOrdParams(BDynamicTimeRange dr, boolean getDelta)
  {
          StringBuffer params = new StringBuffer();
          
          // The default range adds no start or end, leaving the history's full extent.
          if (dr != BDynamicTimeRange.DEFAULT)
          {
              BAbsTime now = BAbsTime.now();
              // Both ends are computed from one shared now, so a relative range such as today
              // stays consistent.
              BAbsTime st = dr.getStartTime(now), end = dr.getEndTime(now);        
              params.append("?start=" + st.encodeToString()  + ';');
              params.append("end=" + end.encodeToString() );
          }

          if(getDelta)
          {
                // The first parameter needs "?" and later ones ";", so the separator depends on
                // whether start and end were already written.
                if(params.length() > 0)
                    params.append(";delta=true");
                else
                    params.append("?delta=true");
          }
          
          return params.toString();
  }
  








  
  private static final Lexicon lex;
  private static final String INVALID_DATA_SRC;
  private static final String INVALID_PERMISSIONS_KEY = "fault.msg.invalidPermissions";
  
  static 
  { 
    // The messages come from the base history source node's lexicon, so its keys must exist there.
    lex = Lexicon.make(BHistorySourceNode.class);
    INVALID_DATA_SRC  = lex.getText("fault.msg.invalidHistorySource");
  }



}
