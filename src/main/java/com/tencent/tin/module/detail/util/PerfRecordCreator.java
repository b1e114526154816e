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
  public Object createFromParcel(Parcel source)
  {
    return createRecord(source);
  }

  @Override
  public Object[] newArray(int size)
  {
    return newRecordArray(size);
  }

  public PerfTracer.PerfRecord createRecord(Parcel source)
  {
    return new PerfTracer.PerfRecord(source);
  }

  public PerfTracer.PerfRecord[] newRecordArray(int size)
  {
    // Returns an array of nulls of the given size, which the Creator contract expects.
    return new PerfTracer.PerfRecord[size];
  }
}
