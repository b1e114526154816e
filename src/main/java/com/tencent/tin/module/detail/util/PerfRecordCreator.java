package com.tencent.tin.module.detail.util;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Raw Creator; the untyped overrides delegate to the typed methods, so results are always
 * PerfTracer.PerfRecord.
 */
final class PerfRecordCreator
  implements Parcelable.Creator
{
  @Override
  public Object createFromParcel(Parcel paramParcel)
  {
    return createRecord(paramParcel);
  }

  @Override
  public Object[] newArray(int paramInt)
  {
    return newRecordArray(paramInt);
  }

  public PerfTracer.PerfRecord createRecord(Parcel paramParcel)
  {
    return new PerfTracer.PerfRecord(paramParcel);
  }

  public PerfTracer.PerfRecord[] newRecordArray(int paramInt)
  {
    // Returns an array of nulls of the given size, which the Creator contract expects.
    return new PerfTracer.PerfRecord[paramInt];
  }
}
