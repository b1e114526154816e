/*
 * Verbose-level logging timers. start reads the uptime clock and stores it with a message in a
 * PerfRecord. stop logs the elapsed milliseconds twice: once under the caller's tag and once, with
 * the message, under the Perf tag. PerfRecord is Parcelable, so a started record can be written to
 * a Parcel and read back before stop is called.
 */
package com.tencent.tin.module.detail.util;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.component.annotation.Public;
import com.tencent.component.debug.Tracer;

@Public
public final class PerfTracer extends Tracer
{
  private PerfTracer()
  {
  }

  @Public
  public static void printf(String tag, String text)
  {
    // Null or empty text is replaced by a fixed placeholder message.
    Log.v(tag, !TextUtils.isEmpty(text) ? text : "Empty Message");
  }

  @Public
  public static PerfRecord start(String text)
  {
    PerfRecord record = new PerfRecord(currentUptime(), text);
    Log.v("Perf", "Message:" + record.message);
    return record;
  }

  @Public
  public static void stop(String tag, PerfRecord record)
  {
    // A null record is ignored and nothing is logged.
    if (record != null)
    {
      long begin = record.startTime;
      long end = currentUptime();
      Log.v(tag, String.valueOf(end - begin));
      Log.v("Perf", "Tag:" + tag + " Time:" + String.valueOf(end - begin) + "ms Message:" + record.message);
    }
  }

  private static long currentUptime()
  {
    // The uptime clock excludes deep sleep. For example, a start at 1000 and a stop at 1250 logs
    // 250.
    return SystemClock.uptimeMillis();
  }

  @Public
  public static class PerfRecord
    implements Parcelable
  {
    public static final Parcelable.Creator<PerfRecord> CREATOR = new PerfRecordCreator();
    final long startTime;
    String message;

    PerfRecord(long startMillis, String text)
    {
      this.startTime = startMillis;
      this.message = text;
    }

    PerfRecord(Parcel source)
    {
      this.startTime = source.readLong();
      this.message = source.readString();
    }

    @Override
    public int describeContents()
    {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
      // The write order must match the Parcel constructor, which reads the long first and then the
      // string.
      dest.writeLong(this.startTime);
      dest.writeString(this.message);
    }
  }
}
