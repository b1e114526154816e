package com.tencent.tin.proxy.share.model;

import android.os.Parcel;
import android.os.Parcelable;

final class PictureUrlMapCreator implements Parcelable.Creator<PictureUrlMap>
{
  PictureUrlMapCreator()
  {
  }

  public PictureUrlMap createFromParcel(Parcel paramParcel)
  {
    return new PictureUrlMap(paramParcel);
  }

  public PictureUrlMap[] newArray(int paramInt)
  {
    return new PictureUrlMap[paramInt];
  }
}
