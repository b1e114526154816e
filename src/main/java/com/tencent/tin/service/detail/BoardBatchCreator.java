/*
 * Recreates BoardBatchData from a parcel: the batch id, then the timestamp, then the component
 * image list through Java serialization.
 */
package com.tencent.tin.service.detail;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Reads BoardBatchData back in the order writeToParcel writes it; the row count is not parcelled.
 */
final class BoardBatchCreator implements Parcelable.Creator<BoardBatchData>
{
  @Override
  @SuppressWarnings("unchecked")
  public BoardBatchData createFromParcel(Parcel source)
  {
    BoardBatchData data = new BoardBatchData();
    data.mBatchId = source.readString();
    data.mTimestamp = source.readLong();
    // The cast holds only if an ArrayList of ComponentImageData was written; a null written there
    // reads back as null.
    data.mCompImageDatas = (ArrayList<ComponentImageData>) source.readSerializable();
    return data;
  }

  @Override
  public BoardBatchData[] newArray(int size)
  {
    return new BoardBatchData[size];
  }
}
