/*
 * Static helpers that time a piece of work. begin stamps a TimeRecord with
 * SystemClock.uptimeMillis(), and end logs the elapsed milliseconds at debug level. start/stop and
 * both overloads of a are plain aliases for begin and end. Uptime does not advance while the
 * device is in deep sleep, so sleep time is not counted.
 */
package com.tencent.component.debug;

import android.os.SystemClock;

import com.tencent.component.utils.LogUtil;

/**
 * Measures how long a piece of work takes: begin gives a record, end logs the time since.
 */
public final class TimeTracer extends Tracer
{
  private static final String TAG = "TimeTracer";

  private TimeTracer()
  {
  }

  public static final class TimeRecord
  {
    public final String message;
    public final long startTime;

    TimeRecord(String message)
    {
      this.message = message;
      this.startTime = SystemClock.uptimeMillis();
    }
  }

  public static TimeRecord begin(String message)
  {
    return new TimeRecord(message);
  }

  public static void end(TimeRecord record)
  {
    if (record != null)
    {
      // For example, a record stamped at 1000 and ended at 1250 logs "msg cost 250ms". A null
      // record is ignored.
      LogUtil.d(TAG, record.message + " cost " + (SystemClock.uptimeMillis() - record.startTime) + "ms");
    }
  }

  public static TimeRecord start(String message)
  {
    return begin(message);
  }

  public static void stop(TimeRecord record)
  {
    end(record);
  }

  public static TimeRecord a(String message)
  {
    return begin(message);
  }

  public static void a(TimeRecord record)
  {
    end(record);
  }
}
