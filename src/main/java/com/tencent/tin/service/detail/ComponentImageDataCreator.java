package com.tencent.tin.service.detail;

import QUALEBEX.ComponentImage;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds ComponentImageData from a parcel written by ComponentImageData.writeToParcel.
 */
final class ComponentImageDataCreator
  implements Parcelable.Creator
{
  @Override
  public Object createFromParcel(Parcel parcel)
  {
    return readData(parcel);
  }

  @Override
  public Object[] newArray(int size)
  {
    return newDataArray(size);
  }

  public ComponentImageData readData(Parcel parcel)
  {
    ComponentImageData localComponentImageData = new ComponentImageData();
    // Reads image, batch index, page index, offset in write order. Reordering either side shifts
    // every int into the wrong field.
    localComponentImageData.mCompImage = ((ComponentImage)parcel.readSerializable());
    localComponentImageData.mBatchIdx = parcel.readInt();
    localComponentImageData.mPageIdx = parcel.readInt();
    localComponentImageData.mOffset = parcel.readInt();
    return localComponentImageData;
  }

  public ComponentImageData[] newDataArray(int size)
  {
    return new ComponentImageData[size];
  }
}
