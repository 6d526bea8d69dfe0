// Stand-in for the host framework's com.tridium.seriestransform.interval.BSeriesIntervalEnum.
package com.tridium.seriestransform.interval;

import javax.baja.sys.BValue;

public final class BSeriesIntervalEnum extends BValue
{
  public static final BSeriesIntervalEnum none = new BSeriesIntervalEnum("none");
  public static final BSeriesIntervalEnum hour = new BSeriesIntervalEnum("hour");
  private final String tag;

  private BSeriesIntervalEnum(String tag) { this.tag = tag; }

  public String toString() { return tag; }
}
