package com.tencent.tin.proxy.share.model;

import android.os.Parcel;
import android.os.Parcelable;

final class PictureUrlCreator implements Parcelable.Creator<PictureUrl>
{
  PictureUrlCreator()
  {
  }

  public PictureUrl createFromParcel(Parcel paramParcel)
  {
    return new PictureUrl(paramParcel);
  }

  public PictureUrl[] newArray(int paramInt)
  {
    return new PictureUrl[paramInt];
  }
}
