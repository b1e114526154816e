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
  /**
   * Private constructor: only the static methods are meant to be used.
   */
  private PerfTracer()
  {
  }

  @Public
  public static void printf(String paramString1, String paramString2)
  {
    // A null or empty message is logged as "Empty Message", not as a blank line.
    Log.v(paramString1, !TextUtils.isEmpty(paramString2) ? paramString2 : "Empty Message");
  }

  @Public
  public static PerfRecord start(String paramString)
  {
    PerfRecord localPerfRecord = new PerfRecord(currentUptime(), paramString);
    Log.v("Perf", "Message:" + localPerfRecord.message);
    return localPerfRecord;
  }

  @Public
  public static void stop(String paramString, PerfRecord paramPerfRecord)
  {
    // A null record is ignored, so stop() is a no-op without a record from start().
    if (paramPerfRecord != null)
    {
      long l1 = paramPerfRecord.startTime;
      long l2 = currentUptime();
      // uptimeMillis pauses in deep sleep. For example, start at 1000 and stop at 1250 logs 250
      // ms.
      Log.v(paramString, String.valueOf(l2 - l1));
      Log.v("Perf", "Tag:" + paramString + " Time:" + String.valueOf(l2 - l1) + "ms Message:" + paramPerfRecord.message);
    }
  }

  private static long currentUptime()
  {
    return SystemClock.uptimeMillis();
  }

  @Public
  public static class PerfRecord
    implements Parcelable
  {
    public static final Parcelable.Creator<PerfRecord> CREATOR = new PerfRecordCreator();
    /**
     * Uptime in ms taken by start(); it is final, so a record's start never moves.
     */
    final long startTime;
    String message;

    PerfRecord(long paramLong, String paramString)
    {
      this.startTime = paramLong;
      this.message = paramString;
    }

    /**
     * Reads startTime then message, the same order writeToParcel writes them; change both together.
     */
    PerfRecord(Parcel paramParcel)
    {
      this.startTime = paramParcel.readLong();
      this.message = paramParcel.readString();
    }

    @Override
    public int describeContents()
    {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel paramParcel, int paramInt)
    {
      paramParcel.writeLong(this.startTime);
      paramParcel.writeString(this.message);
    }
  }
}
