/*
 * Parcel creator for PictureUrl: each item is read through the PictureUrl(Parcel) constructor, and
 * arrays come back with null slots.
 */
package com.tencent.tin.proxy.share.model;

import android.os.Parcel;
import android.os.Parcelable;

final class PictureUrlCreator implements Parcelable.Creator<PictureUrl>
{
  PictureUrlCreator()
  {
  }

  public PictureUrl createFromParcel(Parcel parcel)
  {
    return new PictureUrl(parcel);
  }

  public PictureUrl[] newArray(int size)
  {
    return new PictureUrl[size];
  }
}
