// Stand-in for the host framework's com.tridium.seriestransform.interval.BSeriesInterval.
package com.tridium.seriestransform.interval;

import javax.baja.sys.BComponent;
import javax.baja.sys.Property;

public class BSeriesInterval extends BComponent
{
  public static final Property desc = newProperty(0, BSeriesIntervalEnum.none, null);

  public BSeriesIntervalEnum getDesc() { return (BSeriesIntervalEnum)get(desc); }
  public void setDesc(BSeriesIntervalEnum v) { set(desc, v, null); }
}
