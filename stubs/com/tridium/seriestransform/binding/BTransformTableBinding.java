// Stand-in for the host framework's com.tridium.seriestransform.binding.BTransformTableBinding.
package com.tridium.seriestransform.binding;

import com.tridium.seriestransform.BTransformQuery;
import javax.baja.naming.BOrd;
import javax.baja.sys.Property;
import javax.baja.ui.BBinding;

public class BTransformTableBinding extends BBinding
{
  public static final Property query = newProperty(0, new BTransformQuery(BOrd.NULL), null);

  public BTransformQuery getQuery() { return (BTransformQuery)get(query); }
  public void setQuery(BTransformQuery v) { set(query, v, null); }
}
