// Stand-in for the host framework's javax.baja.chart.BChartPane: holds its chart bindings, no rendering.
package javax.baja.chart;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

public class BChartPane extends BWidget
{
  public static final Type TYPE = Sys.loadType(BChartPane.class);
}
