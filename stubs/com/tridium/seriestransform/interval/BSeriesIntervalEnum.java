// Stand-in for the host framework's com.tridium.seriestransform.interval.BSeriesIntervalEnum.
package com.tridium.seriestransform.interval;

import javax.baja.sys.BValue;

public final class BSeriesIntervalEnum extends BValue
{
  public static final BSeriesIntervalEnum none = new BSeriesIntervalEnum();
  public static final BSeriesIntervalEnum hour = new BSeriesIntervalEnum();
}
