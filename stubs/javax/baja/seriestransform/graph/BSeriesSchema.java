// Stand-in for the host framework's javax.baja.seriestransform.graph.BSeriesSchema: fields as dynamic properties.
package javax.baja.seriestransform.graph;

import javax.baja.sys.BComponent;

public class BSeriesSchema extends BComponent
{
}
