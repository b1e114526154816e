/*
 * Parcel creator for PictureUrlMap: each item is read through the PictureUrlMap(Parcel)
 * constructor, and arrays come back with null slots.
 */
package com.tencent.tin.proxy.share.model;

import android.os.Parcel;
import android.os.Parcelable;

final class PictureUrlMapCreator implements Parcelable.Creator<PictureUrlMap>
{
  PictureUrlMapCreator()
  {
  }

  public PictureUrlMap createFromParcel(Parcel parcel)
  {
    return new PictureUrlMap(parcel);
  }

  public PictureUrlMap[] newArray(int size)
  {
    return new PictureUrlMap[size];
  }
}
