package com.tencent.tin.proxy.share.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ShareContentCreator implements Parcelable.Creator<ShareContent>
{
  ShareContentCreator()
  {
  }

  public ShareContent createFromParcel(Parcel paramParcel)
  {
    return new ShareContent(paramParcel);
  }

  public ShareContent[] newArray(int paramInt)
  {
    return new ShareContent[paramInt];
  }
}
