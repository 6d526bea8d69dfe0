// Stand-in for the host framework's com.tridium.bql.util.BDynamicTimeRange: no limits, today, or between two times.
package com.tridium.bql.util;

import java.time.Duration;
import java.time.temporal.ChronoUnit;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BSimple;

public final class BDynamicTimeRange extends BSimple
{
  public static final BDynamicTimeRange DEFAULT = new BDynamicTimeRange(null, null);
  public static final BDynamicTimeRange TODAY = new BDynamicTimeRange(null, null);
  private final BAbsTime start, end;

  private BDynamicTimeRange(BAbsTime start, BAbsTime end) { this.start = start; this.end = end; }

  public static BDynamicTimeRange make(BAbsTime start, BAbsTime end) { return new BDynamicTimeRange(start, end); }

  public BAbsTime getStartTime(BAbsTime now) { return this == TODAY ? midnight(now, 0) : start; }
  public BAbsTime getEndTime(BAbsTime now) { return this == TODAY ? midnight(now, 1) : end; }

  private static BAbsTime midnight(BAbsTime now, int days)
  {
    long day = ChronoUnit.DAYS.getDuration().toMillis();
    return BAbsTime.make(now.getMillis() / day * day + days * day);
  }

  public String encodeToString() { return this == TODAY ? "today" : start == null ? "none" : start + "," + end; }
  public String toString() { return encodeToString(); }
}
