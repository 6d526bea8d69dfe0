/*
 * A Niagara edge pane that puts a dynamic time range editor in its top slot and writes the chosen
 * range into the transform queries behind the chart in the center and the bound table at the
 * bottom. When started, it builds the editor and links its modified event to the
 * fieldEditorModified action. It then fills each binding's query parameters and swaps in new
 * copies of the chart and table. Each edit runs doFieldEditorModified, which reads the editor and
 * repeats the update through saveChart. The fields range, fe and log are shared by these paths,
 * and stopping drops the editor and its link.
 */
package com.valdalia.vykonProTransform.ui;

import com.tridium.bql.util.BDynamicTimeRange;
import com.tridium.seriestransform.BTransformQuery;
import com.tridium.seriestransform.NQueryParameters;
import com.tridium.seriestransform.binding.BTransformChartBindingCollection;
import com.tridium.seriestransform.binding.BTransformTableBinding;
import com.tridium.seriestransform.graph.BTransformGraph;
import com.tridium.seriestransform.graph.ParameterSlot;

import javax.baja.chart.BChartPane;
import javax.baja.gx.BInsets;
import javax.baja.log.Log;
import javax.baja.naming.BOrd;
import javax.baja.naming.BOrdTarget;
import javax.baja.naming.SlotPath;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BBinding;
import javax.baja.ui.BNullWidget;
import javax.baja.ui.BWidget;
import javax.baja.ui.BWidgetShell;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.ui.table.binding.BBoundTable;
import javax.baja.util.Array;
import javax.baja.util.Lexicon;
import javax.baja.workbench.BWbPlugin;
import javax.baja.workbench.BWbShell;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;

public class BTransformChartPane
  extends BEdgePane
{

  //region Property "defaultTimeRange"

  /**
   * Slot for the {@code defaultTimeRange} property.
   * @see com.valdalia.vykonProTransform.ui.BTransformChartPane#getDefaultTimeRange
   * @see com.valdalia.vykonProTransform.ui.BTransformChartPane#setDefaultTimeRange
   */
  public static final Property defaultTimeRange = newProperty(0, BDynamicTimeRange.TODAY, null);

  /**
   * Get the {@code defaultTimeRange} property.
   * @see com.valdalia.vykonProTransform.ui.BTransformChartPane#defaultTimeRange
   */
  public BDynamicTimeRange getDefaultTimeRange() { return (BDynamicTimeRange)get(defaultTimeRange); }

  /**
   * Set the {@code defaultTimeRange} property.
   * @see com.valdalia.vykonProTransform.ui.BTransformChartPane#defaultTimeRange
   */
  public void setDefaultTimeRange(BDynamicTimeRange v) { set(defaultTimeRange, v, null); }

  //endregion

  //region Action "fieldEditorModified"

  /**
   * Slot for the {@code fieldEditorModified} action.
   * @see com.valdalia.vykonProTransform.ui.BTransformChartPane#fieldEditorModified()
   */
  public static final Action fieldEditorModified = newAction(0, null);

  /**
   * Invoke the {@code fieldEditorModified} action.
   * @see com.valdalia.vykonProTransform.ui.BTransformChartPane#fieldEditorModified
   */
  public void fieldEditorModified() { invoke(fieldEditorModified, null, null); }

  //endregion

  //region Type

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BTransformChartPane.class);

  //endregion

  //region Lexicon

  public static final Lexicon lex = Lexicon.make(BTransformChartPane.class);
  /**
   * Gives fixed labels to the three edge slots this pane uses; every other slot keeps the
   * superclass name.
   */
  public String getDisplayName(Slot slot, Context cx)
  {
    if (slot.equals(BEdgePane.top)) return "ToolBar";
    if (slot.equals(BEdgePane.center)) return "Charts";
    if (slot.equals(BEdgePane.bottom)) return "Table";
    return super.getDisplayName(slot, cx);
  }

  //endregion

  private BDynamicTimeRange range;
  /**
   * Null until started builds the editor; saveChart does nothing while it is null.
   */
  private BWbFieldEditor fe;
  private Log log;
      
  /**
   * initFields runs first so that log is set before started or saveChart calls log.isTraceOn on
   * it.
   */
  public BTransformChartPane()
  {
    
    this.initFields();
    
    // Only top, center and bottom are filled, so the left and right slots are hidden.
    this.setFlags(this.getSlot("right"), Flags.HIDDEN);
    this.setFlags(this.getSlot("left"), Flags.HIDDEN);
    
  }
  
  /**
   * Without a shell only the toolbar is built: no query is updated, and neither the chart nor the
   * table is replaced.
   */
  public void started()
    throws Exception
  {

    BGridPane gridPane = new BGridPane();
    gridPane.setHalign(BHalign.left);
        
    // TODAY is passed only so the right editor type is chosen; the editor then loads the pane's
    // defaultTimeRange. This means any range picked before a restart is reset to that property.
    fe = BWbFieldEditor.makeFor(BDynamicTimeRange.TODAY);
    range  = this.getDefaultTimeRange();
    fe.loadValue(range);
    // stopped removes the link by the name "link0", so the two names must stay the same.
    this.linkTo("link0", fe, BWbFieldEditor.setModified, fieldEditorModified);
    gridPane.add(null, new BBorderPane(fe, BInsets.make(4, 2, 4, 2)));
    setTop(gridPane);

	BWidgetShell shell = this.getShell();   
	
	if (shell != null)
	{
		BObject obj;

		// Resolve against the local station when there is one, otherwise against the shell's active ord target.
		if (Sys.getStation() != null)
		{
			obj = Sys.getStation();
		} else
		{
			BOrdTarget ordTarget = ((BWbShell)shell).getActiveOrdTarget();
			obj = ordTarget.get();
		}   		
    		

    	// The search starts at the parent widget, so chart bindings in widgets beside this pane
    	// are found too.
    	BTransformChartBindingCollection[] chartBindings = findBindings();
    	for(int i = 0; i < chartBindings.length; i++)
    	{
    		 if(log.isTraceOn()) log.trace("Found this binding: " + chartBindings[i].getOrd());
    		//now update the query
    		BTransformQuery query = (BTransformQuery)chartBindings[i].getQuery();
    		BOrd graphOrd = query.getGraphOrd();
    		// The string is rebuilt from empty for each binding, so older parameters are replaced
    		// rather than added to.
    		String queryParams = "";
    		// A binding without a graph ord is skipped; later bindings and the rebuilds still run.
    		if (graphOrd == null || graphOrd == BOrd.NULL)
    			continue;
    		
    		// The graph is leased with depth 3 before its parameter slots and their parent
    		// components are read.
    		BTransformGraph graph = (BTransformGraph)graphOrd.resolve(obj).get();
   			graph.lease(3);
   			ParameterSlot[] parameterSlots = graph.getParameterSlots();
   			for(int j=0; j < parameterSlots.length; j++)
   			{
   				
   				SlotPath slotPath = parameterSlots[j].getSlotPath();
   				SlotPath parentSlotPath = slotPath.getParent();
   				String[] names = slotPath.getNames();
   				// The last name is the property and the parent path is the component that holds
   				// it. For names a, b and range, the component is at a/b and the property is range.
   				String propertyName = names[names.length-1];
   				Property prop;
   				BObject val;
   				// The parent path is appended to the graph's absolute ord and then resolved with
   				// the graph as the base.
   				BOrd ord = BOrd.make(graph.getAbsoluteOrd(), parentSlotPath);
   				val = ord.get(graph);
   				if ((val != null) && (val instanceof BComponent)){
					BComponent gslot = (BComponent) val;
					gslot.lease();
   					prop = gslot.getProperty(propertyName);
   					val = gslot.get(prop);
					// Only parameters whose current value is a BDynamicTimeRange get the pane's
					// range; any other parameter is left out of the string.
					if (val instanceof BDynamicTimeRange)
					{
						// Each match appends '?', the slot path body, '=' and the encoded range.
						// With two matches, p1 and p2, the result is ?p1=R?p2=R.
						queryParams += '?' + slotPath.getBody() +'=' +  range.encodeToString();	        			
					}  				
   				}
   			}
    		// This is set even when no parameter matched, and an empty string then clears earlier
    		// parameters.
    		query.setQueryParams(queryParams);
    	}
    	//rebuild chart
    	BChartPane chartPane = getChartPane();
		// getChartPane returns null for a non-chart center, which is then left as it is.
		if (chartPane != null)
			setCenter((BChartPane)chartPane.newCopy());
		
    	//now rebuild bound 
    	BWidget widget = getBottom();     
    	// The bottom widget itself counts as the table if it is one; otherwise the first table
    	// found depth-first is used.
    	BBoundTable boundTable = getBoundTable(widget);
    	if (boundTable != null)
    	{
        		// Unlike findBindings, this search starts at this pane.
        		BTransformTableBinding[] tableBindings = findTableBindings();
            	// When no table binding exists, the query step is skipped. The table below is
            	// still replaced by a new one with no bindings.
            	if (tableBindings.length > 0)
            	{
             		for(int i = 0; i < tableBindings.length; i++)
                	{
                		//now update the query
                		BTransformQuery query = (BTransformQuery)tableBindings[i].getQuery();
                		BOrd graphOrd = query.getGraphOrd();
                		String queryParams = "";
                		if (graphOrd == null || graphOrd == BOrd.NULL)
                			continue;
                		
                		BTransformGraph graph = (BTransformGraph)graphOrd.resolve(obj).get();
               			graph.lease(3);
               			ParameterSlot[] parameterSlots = graph.getParameterSlots();
               			for(int j=0; j < parameterSlots.length; j++)
               			{
               				
               				SlotPath slotPath = parameterSlots[j].getSlotPath();
               				SlotPath parentSlotPath = slotPath.getParent();
               				String[] names = slotPath.getNames();
               				String propertyName = names[names.length-1];
               				Property prop;
               				BObject val;
               				BOrd ord = BOrd.make(graph.getAbsoluteOrd(), parentSlotPath);
               				val = ord.get(graph);
               				if ((val != null) && (val instanceof BComponent)){
        					BComponent gslot = (BComponent) val;
        					gslot.lease();
               					prop = gslot.getProperty(propertyName);
               					val = gslot.get(prop);
        					if (val instanceof BDynamicTimeRange)
        					{
        						queryParams += '?' + slotPath.getBody() +'=' +  range.encodeToString();	        			
        					}  				
               				}
               			}
                		query.setQueryParams(queryParams);
                	}
                }
             		// The new table gets a copy of each table binding found anywhere under this
             		// pane, not only those of the old table.
             		BBoundTable bt = new BBoundTable();
                	for(int i = 0; i < tableBindings.length; i++)
                	{
                		bt.add(null, (BTransformTableBinding)tableBindings[i].newCopy());                		
                	}
                	// The old table's layout is carried over to the replacement.
                	bt.setLayout(boundTable.getLayout());
                	
                	// The new table goes into the parent's slot under the old table's name. If
                	// there is no parent widget, nothing is replaced.
                	BWidget w = boundTable.getParentWidget();
            		if (w != null)
            			w.set(boundTable.getName(), bt);
        	
    	}
    }
 
  }
  
  public void stopped()
  {
    // Dropping the top removes the field editor, and its link goes too; the next start builds
    // and links a new one.
    this.setTop(new BNullWidget());
    this.remove("link0");
  }


  /**
   * Runs through the fieldEditorModified action, which the editor's setModified link fires.
   */
  public void doFieldEditorModified()
  {
    // The view's modified state is read before anything is rebuilt, so saveChart knows whether to
    // clear it afterwards.
    saveChart(this.isViewModified());
  }


  public final BTransformChartBindingCollection[] findBindings(){
		
		Array b = new Array(BTransformChartBindingCollection.class);
		BWidget parentWidget = (BWidget)getParent();
		findTransformChartBindings(parentWidget, b);
		
		// Returns an array sized to the matches, which is empty when there are none.
		return (BTransformChartBindingCollection[])b.trim();		
	}
	
  /**
   * The search is depth-first. Each child's bindings are added before those of its descendants,
   * and the start widget's own bindings are never checked.
   */
  private final void findTransformChartBindings(BWidget widget, Array b)
	{
		BWidget[] widgetList = widget.getChildren(BWidget.class);

		for(int i = 0; i < widgetList.length; i++)
		{
			BBinding[] bindList = widgetList[i].getBindings();
			for(int j = 0; j < bindList.length; j++)
			{
				if (bindList[j] instanceof BTransformChartBindingCollection)
				{
					b.add(bindList[j]);
				}
			}
			findTransformChartBindings(widgetList[i], b);
		}
	}
	
	public final BTransformTableBinding[] findTableBindings()
	{

		Array b = new Array(BTransformTableBinding.class);
		findTransformTableBindings(this, b);

		return (BTransformTableBinding[])b.trim();
	}
	
	private final void findTransformTableBindings(BWidget widget, Array b)
	{
		BWidget[] widgetList = widget.getChildren(BWidget.class);

		for(int i = 0; i < widgetList.length; i++)
		{
			BBinding[] bindList = widgetList[i].getBindings();
			for(int j = 0; j < bindList.length; j++)
			{
				if (bindList[j] instanceof BTransformTableBinding)
				{
					b.add(bindList[j]);
				}
			}
			findTransformTableBindings(widgetList[i], b);
		}
	}
	
  /**
   * Checks the widget, then each child, then recurses into that child before moving to the next
   * one. Returns null when no BBoundTable exists in the subtree.
   */
  public final BBoundTable getBoundTable(BWidget w) throws Exception
	{
		
    	BBoundTable bt = null;

    	if (w instanceof BBoundTable)
    	{
    			return ((BBoundTable)w);
    	}
    	
    	BWidget[] childWidgets = w.getChildWidgets();
    	for(int i = 0; i < childWidgets.length; i++)
    	{
    		if(childWidgets[i] instanceof BBoundTable)
    			return (BBoundTable)childWidgets[i];
    		else
    		{
    			bt = getBoundTable(childWidgets[i]);
    			if (bt != null)
    				return bt;
    		}
    	}    	
		// Every non-null result has already been returned, so this is null.
		return bt;
	}
	
  private final BChartPane getChartPane() throws Exception
	{
		// Null when the center is anything but a chart pane.
		if (getCenter().getType().is(BChartPane.TYPE)){		
			return (BChartPane)getCenter();
		}
		else
			return null;
	
	}

   /**
    * Returns false outside a workbench shell; otherwise returns the active view's flag, which
    * assumes that view is a BWbPlugin.
    */
   private final boolean isViewModified()
  {
    if(BWbShell.getWbShell(this) != null)
    {
	    return ((BWbPlugin)BWbShell.getWbShell(this).getActiveView()).isModified();
    }
    else
    	return false;
  }
  
  /**
   * Table and chart queries are updated separately. Each one uses the slot paths already decoded
   * from its query, not a scan of the graph's parameter slots.
   */
  private final void saveChart(boolean viewModified)
  {
	  if(fe != null)
	  {
	    	try{
			  	// The editor value becomes the shared range, which the loops below encode.
			  	range = (BDynamicTimeRange)fe.saveValue();
				 if(log.isTraceOn()) log.trace("Got this time range: " + range);
				 
				 BTransformTableBinding[] tableBindings = findTableBindings();
				  		 
				 //now update the query
	   			BOrd graphOrd;
	   			BWidgetShell shell; 
	    		BTransformQuery query;
	    		 
				 // The table is found before any query changes, and the table built later replaces
				 // this one.
				 BBoundTable boundTable = getBoundTable(this.getBottom());
				 for(int i = 0; i < tableBindings.length; i++)
		         {
		            	  
		            	  query = (BTransformQuery)tableBindings[i].getQuery();
		        		graphOrd = query.getGraphOrd();
		        		
		        		if (graphOrd == null || graphOrd == BOrd.NULL)
		        			continue;
		        		
		        		// A table binding is skipped without notice when there is no shell.
		        		shell = this.getShell();
		        		if (shell != null)
		        		{
		        				
		            		BObject obj;

		            		// Resolve against the local station when there is one, otherwise against the shell's active ord target.
		                   	if (Sys.getStation() != null)
		                   	{
		                   		obj = Sys.getStation();
		                   	} else
		                   	{
		                   		BOrdTarget ordTarget = ((BWbShell)shell).getActiveOrdTarget();
		                   		obj = ordTarget.get();
		                   	}   
		        			BTransformGraph graph = (BTransformGraph)graphOrd.resolve(obj).get();
		               		graph.lease(3);
		               				               		
		               		// Only parameters already named in the query get the new range, and
		               		// they get it whatever their value type.
		               		NQueryParameters queryParameters = query.decodeQueryParameters(graph);
		               		String queryParams = "";
		               		SlotPath[] slotPaths = queryParameters.getSlotPaths();
	               			for(int j=0; j < slotPaths.length; j++)
	               			{
	        				
	               				// For two decoded paths, p1 and p2, this builds ?p1=R?p2=R, where
	               				// R is the encoded new range.
	               				queryParams += '?' + slotPaths[j].getBody() +'=' +  range.encodeToString();
	               			}
		               		query.setQueryParams(queryParams);
		        			
		               		
		        		}
		        		
		        	
		         }
				  	
				// bind data into chart
				BTransformChartBindingCollection[] chartBindings = findBindings();
		    	// The chart is captured before its queries change; a copy of it replaces the
		    	// center later.
		    	BChartPane chartPane = this.getChartPane();
				
		    	for(int i = 0; i < chartBindings.length; i++)
		    	{
		    		 if(log.isTraceOn()) log.trace("Found this binding: " + chartBindings[i].getOrd());
		    	    //now update the query
		    		query = (BTransformQuery)chartBindings[i].getQuery();
		    		graphOrd = query.getGraphOrd();
		    		
		    		if (graphOrd == null || graphOrd == BOrd.NULL)
		    			continue;
		    		
		    		shell = this.getShell();
		    		// Chart bindings need a workbench shell. Unlike the table loop, the graph is
		    		// always resolved against the shell's active ord target, even when a local
		    		// station exists.
		    		if (shell != null && shell instanceof BWbShell)
		    		{

		        			BTransformGraph graph = (BTransformGraph)graphOrd.resolve(((BWbShell)shell).getActiveOrdTarget().get()).get();
		           			graph.lease(3);
		           				        			       		
		           			NQueryParameters queryParameters = query.decodeQueryParameters(graph);
		           			String queryParams = "";
		           			SlotPath[] slotPaths = queryParameters.getSlotPaths();
		        			for(int j=0; j < slotPaths.length; j++)
		        			{
		        				queryParams += '?' + slotPaths[j].getBody() +'=' +  range.encodeToString();
		        			}
		           			
		           			query.setQueryParams(queryParams);
		        	 }
		    		 
		    	}
		    	
		        //Rebuild the chart
		        if(chartPane != null)
		        {
		        	// The modified flag is cleared only inside this branch, so without a chart
		        	// pane the view stays marked as modified.
		        	setCenter((BChartPane)chartPane.newCopy());
		        
		    		// The value was sampled when the action fired, so the flag is cleared only if
		    		// the view was already modified at that time.
		    		if (viewModified)
		    			((BWbPlugin)BWbShell.getWbShell(this).getActiveView()).clearModified();
		    			    	
		        	if (log.isTraceOn()) log.trace("Cleared the modified view");
		        }
		        
		        //Recreate the table
				if (boundTable != null)
		    	{  
					// This is built the same way as in started: copies of all table bindings plus
					// the old layout, put into the old table's slot.
					BBoundTable bt = new BBoundTable();
		        	for(int i = 0; i < tableBindings.length; i++)
		        	{
		        		bt.add(null, (BTransformTableBinding)tableBindings[i].newCopy());               		
		        	}
		        	bt.setLayout(boundTable.getLayout());
		        	
		        	BWidget w = boundTable.getParentWidget();
		    		if (w != null)
		    			w.set(boundTable.getName(), bt);
		        }  	
				
	    	}catch (Exception e)
	    	{
	    		// Failures are logged as errors, and the view keeps whatever was already changed
	    		// before the error.
	    		log.error("Error attempting to save chart",e);
	    	}
		  
	  }	
	  
  }
  
  private void initFields()
  {
    // The range starts at the property value until the editor is saved.
    this.range = this.getDefaultTimeRange();
    this.fe = null;
    // Trace output from started and saveChart goes to the log named transformChartPane.
    this.log = Log.getLog("transformChartPane");    
  }

}
