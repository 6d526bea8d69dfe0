/*
 * Workbench popup editor for a BHistorySourceNodeDelta, editing its schema, data source,
 * quantization interval, date range and delta flag. doLoadValue fills one field editor per setting
 * from the node, links each editor's modified event to this editor's setModified, and lays them
 * out. A data source edit also fires sourceChanged, whose handler reloads the schema editor from
 * the new ord. doSaveValue reads the editors back and writes the values onto the node kept from
 * loading. Four editors are built in the constructor; the delta checkbox is built on each load.
 */
package com.valdalia.vykonProTransform.ui;

import com.tridium.bql.util.BDynamicTimeRange;
import com.tridium.seriestransform.graph.ui.BConfigEditor;
import com.tridium.seriestransform.graph.ui.BFormatOrdFE;
import com.tridium.seriestransform.interval.BSeriesInterval;
import com.tridium.seriestransform.interval.BSeriesIntervalFE;
import com.tridium.seriestransform.schema.BNodeSchemaFE;
import com.tridium.seriestransform.source.BHistoryDateRangeFE;
import com.valdalia.vykonProTransform.source.BHistorySourceNodeDelta;

import javax.baja.naming.BOrd;
import javax.baja.seriestransform.graph.BSeriesSchema;
import javax.baja.sys.Action;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BLabel;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.enums.BValign;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BConstrainedPane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.ui.pane.BPane;
import javax.baja.util.BFormat;
import javax.baja.util.Lexicon;
import javax.baja.workbench.BWbEditor;
import javax.baja.workbench.CannotSaveException;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;
import javax.baja.workbench.popup.BIPopupEditor;

/**
 * Property editor class for BHistorySourceNodeDelta.
 * Used to enter data source and schema info.
 */
public class BHistoryDeltaPE extends BWbEditor
  implements BIPopupEditor
{


/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------+*/

  //region Action "sourceChanged"

  /**
   * Slot for the {@code sourceChanged} action.
   * @see com.valdalia.vykonProTransform.ui.BHistoryDeltaPE#sourceChanged()
   */
  public static final Action sourceChanged = newAction(0, null);

  /**
   * Invoke the {@code sourceChanged} action.
   * @see com.valdalia.vykonProTransform.ui.BHistoryDeltaPE#sourceChanged
   */
  public void sourceChanged() { invoke(sourceChanged, null, null); }

  //endregion Action "sourceChanged"

  //region Type

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BHistoryDeltaPE.class);

  //endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------+*/
  
  @Override
  public BWbEditor getEditor()
  {
      // Acts as its own popup editor.
      return this;
  }

  protected void doLoadValue(BObject value, Context cx) throws Exception
  {
      // Kept so that doSaveValue writes back to this same node rather than to the value it is
      // passed.
      src = (BHistorySourceNodeDelta)value;
      // Leases the node to depth 3 before its properties are read.
      src.lease(3);

      //*** 1. Source node schema editor
      BSeriesSchema srcSchema = src.getSrcSchema();
      schemaFE.loadValue(srcSchema, cx);

      //*** 2. Data source editor
      BFormat ds = src.getDataSource();
      dataSrcFE.loadValue(ds, cx);

      //*** 3. Date Range Editor
      BDynamicTimeRange tr = src.getDateRange();
      timeRangeEd.loadValue(tr, cx);
      
      //***4. Delta checkbox
      deltaFE = BWbFieldEditor.makeFor(BBoolean.DEFAULT);
      // Unlike the other editors, this one is created here on every load rather than in
      // initFields, so deltaFE exists only after a value has been loaded.
      deltaFE.loadValue(BBoolean.make(src.getDeltaValues()));

      //*** Link Modified
      linkTo(dataSrcFE, BFormatOrdFE.setModified, setModified);
      // A data source edit both marks the editor modified and triggers doSourceChanged to refresh
      // the schema editor.
      linkTo(dataSrcFE, BFormatOrdFE.setModified, sourceChanged);

      linkTo(intervalFE, BSeriesIntervalFE.setModified, setModified);
      linkTo(timeRangeEd, BHistoryDateRangeFE.setModified, setModified);
      linkTo(deltaFE, BWbFieldEditor.setModified, setModified);
      
      //*** QUANTIZATION INTERVAL FIELD EDITOR
      BSeriesInterval quantInterval = src.getQuantInterval();
      intervalFE.loadValue(quantInterval);

      //***  SUBSECTION TITLES
      BPane cfgTitle = BConfigEditor.makeSubTitle(TITLE_CONFIG, null);
      BPane schTitle = BConfigEditor.makeSubTitle(TITLE_SCHEMA, null);

      BLabel rangeLabel = new BLabel(LBL_RANGE); rangeLabel.setValign(BValign.top);
      BLabel deltaLabel = new BLabel(LBL_DELTA); deltaLabel.setValign(BValign.top);
      
      // Two columns, filled left to right, so each label and its editor share a row in the order
      // added.
      BGridPane grid = new BGridPane(2);
      grid.add(null, new BLabel(LBL_SRC));
      grid.add(null, dataSrcFE);
      grid.add(null, new BLabel(LBL_INTERVAL));
      grid.add(null, intervalFE);
      grid.add(null, rangeLabel);
      grid.add(null, timeRangeEd);
      grid.add(null, deltaLabel);
      grid.add(null, deltaFE);


      grid.setRowGap(5); grid.setColumnGap(10);
      
      BGridPane internalGrid = new BGridPane(1);
      
      internalGrid.add(null, cfgTitle);
      internalGrid.add(null, grid);

      internalGrid.add(null, schTitle);
      internalGrid.add(null, new BBorderPane(schemaFE, 10, 20, 0, 70));   
      
      internalGrid.setStretchColumn(0);
      internalGrid.setColumnAlign(BHalign.fill);
      
      BConstrainedPane stretch = new BConstrainedPane(internalGrid);
      // Caps the editor's width at 350.
      stretch.setMaxWidth(350);      
      
      setContent(stretch);
  }

  protected BObject doSaveValue(BObject value, Context cx)
    throws CannotSaveException, Exception
  {
      // Leases again, since saving can happen long after loading.
      src.lease(3);

      //*** Schema Editor
      BSeriesSchema schema = (BSeriesSchema)schemaFE.saveValue(cx);

      //*** Interval field editor
      BSeriesInterval si = src.getQuantInterval();
      // May throw CannotSaveException if the data source text is invalid, which aborts the save
      // before anything is written to the node.
      BFormat ds = (BFormat)dataSrcFE.saveValue();

      intervalFE.saveValue(si, cx);  //si is the original BSeriesInterval being changed

      BDynamicTimeRange dr = (BDynamicTimeRange)timeRangeEd.saveValue();
      
      //*** set all the items to the source node now
      if(!src.getQuantInterval().equivalent(si))    
        src.setQuantInterval((BSeriesInterval)si.newCopy(true));
      
      // The schema is copied so that the node does not share the instance owned by the schema
      // editor.
      if(!src.getSchema().equivalent(schema))
        src.setSrcSchema((BSeriesSchema)schema.newCopy(true));
      
      if(!src.getDataSource().equals(ds))
        src.setDataSource(ds);

      // The date range is written on every save, whether or not it changed.
      src.setDateRange(dr);
      
      // The checkbox editor yields a BBoolean, which is unwrapped for the property setter.
      BBoolean db = (BBoolean)deltaFE.saveValue();
      src.setDeltaValues(db.getBoolean());

      // The edited node itself is returned as the saved value.
      return src;
  }

  /**
   * Enables or disables all five editors together, so deltaFE must already exist.
   */
  protected void doSetReadonly(boolean state)
  {
      dataSrcFE.setEnabled(!state);
      schemaFE.setEnabled(!state);
      intervalFE.setEnabled(!state);
      timeRangeEd.setEnabled(!state);
      deltaFE.setEnabled(!state);
  }
  
  /**
   * Handler for the sourceChanged action, run whenever the data source editor reports a change.
   */
  public void doSourceChanged()
  {
      // A CannotSaveException, which means the data source text is not yet valid, is ignored so
      // that typing does not print errors; other failures are printed.
      try
      {
          //load schema field editor with resolved nav ord value
          String str = ((BFormat)dataSrcFE.saveValue()).getFormat();
          BOrd ord = null;
          try 
          {              
              // An ord that cannot be made, such as a relative one, falls back to loading the
              // schema editor from BOrd.NULL.
              ord = BOrd.make(str);             
              schemaFE.loadFromSource(ord);
          }
          catch(Exception e) 
          { 
              //catch any relative ord errors
              schemaFE.loadFromSource(BOrd.NULL);
          }      
      }
      catch(CannotSaveException x)  { }
      catch(Exception err) { err.printStackTrace(); }
  }




  /**
   * Labels and titles are resolved once from this class's lexicon in the static block.
   */
  private static final Lexicon lex;
  private static final String LBL_SRC, LBL_INTERVAL, LBL_RANGE, LBL_DELTA, TITLE_CONFIG, TITLE_SCHEMA;
  
  private BHistorySourceNodeDelta src;

  private BSeriesIntervalFE intervalFE;
  private BFormatOrdFE dataSrcFE;
  private BNodeSchemaFE schemaFE;
  private BHistoryDateRangeFE timeRangeEd;
  private BWbFieldEditor deltaFE;

  
  static 
  { 
    lex = Lexicon.make(BHistoryDeltaPE.class);
    
    LBL_SRC = lex.getText("sourceIPE.datasource");
    LBL_INTERVAL = lex.getText("sourceIPE.intervalFE");
    LBL_RANGE = lex.getText("sourceIPE.range");
    LBL_DELTA = lex.getText("sourceIPE.delta");
    TITLE_CONFIG = lex.getText("sourceIPE.title.config");
    TITLE_SCHEMA = lex.getText("sourceIPE.title.schema");
  }

  /**
   * Creates four of the five editors; deltaFE is left to doLoadValue.
   */
  private final void initFields() {
    intervalFE = new BSeriesIntervalFE();
    dataSrcFE = new BFormatOrdFE();
    schemaFE = new BNodeSchemaFE();
    timeRangeEd = new BHistoryDateRangeFE();
  }

  /**
   * The field editors must exist before the first load, which links and lays them out.
   */
  public BHistoryDeltaPE() { initFields(); }
}
