package com.tencent.tin.module.detail.util;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.component.annotation.Public;

@Public
public class PerfTracer$PerfRecord
  implements Parcelable
{
  public static final Parcelable.Creator<PerfTracer$PerfRecord> CREATOR = new PerfRecordCreator();
  /**
   * Uptime in ms taken by start(); it is final, so a record's start never moves.
   */
  final long startTime;
  String message;

  PerfTracer$PerfRecord(long paramLong, String paramString)
  {
    this.startTime = paramLong;
    this.message = paramString;
  }

  /**
   * Reads startTime then message, the same order writeToParcel writes them; change both together.
   */
  PerfTracer$PerfRecord(Parcel paramParcel)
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
