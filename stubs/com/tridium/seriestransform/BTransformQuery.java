// Stand-in for the host framework's com.tridium.seriestransform.BTransformQuery: a graph ord and its query parameters "?path=value".
package com.tridium.seriestransform;

import com.tridium.seriestransform.graph.BTransformGraph;
import java.util.Arrays;
import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.sys.BValue;

public class BTransformQuery extends BValue
{
  private final BOrd graphOrd;
  private String queryParams = "";

  public BTransformQuery(BOrd graphOrd) { this.graphOrd = graphOrd; }

  public BOrd getGraphOrd() { return graphOrd; }
  public String getQueryParams() { return queryParams; }
  public void setQueryParams(String queryParams) { this.queryParams = queryParams; }

  /** The slot paths, relative to the graph, that the current parameters name. */
  public NQueryParameters decodeQueryParameters(BTransformGraph graph)
  {
    return new NQueryParameters(Arrays.stream(queryParams.split("\\?")).filter(p -> !p.isEmpty())
      .map(p -> new SlotPath(p.split("=")[0])).toArray(SlotPath[]::new));
  }

  public BValue newCopy()
  {
    BTransformQuery copy = new BTransformQuery(graphOrd);
    copy.queryParams = queryParams;
    return copy;
  }
}
