/*
 * Rebuilds ComponentImageData from a Parcel for Android's Parcelable machinery; createFromParcel
 * and newArray delegate to the typed helpers below.
 */
package com.tencent.tin.service.detail;

import QUALEBEX.ComponentImage;

import android.os.Parcel;
import android.os.Parcelable;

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

  /**
   * Reads in the same order writeToParcel writes: the serializable image, then batch index, page
   * index and offset.
   */
  public ComponentImageData readData(Parcel parcel)
  {
    ComponentImageData imageData = new ComponentImageData();
    imageData.mCompImage = ((ComponentImage)parcel.readSerializable());
    imageData.mBatchIdx = parcel.readInt();
    imageData.mPageIdx = parcel.readInt();
    imageData.mOffset = parcel.readInt();
    return imageData;
  }

  public ComponentImageData[] newDataArray(int size)
  {
    return new ComponentImageData[size];
  }
}
