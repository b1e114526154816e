package com.tencent.tin.proxy.share.model;

import android.os.Parcel;
import android.os.Parcelable;

final class OutShareInfoCreator implements Parcelable.Creator<OutShareInfo>
{
  OutShareInfoCreator()
  {
  }

  public OutShareInfo createFromParcel(Parcel paramParcel)
  {
    OutShareInfo info = new OutShareInfo();
    info.readFields(paramParcel);
    return info;
  }

  public OutShareInfo[] newArray(int paramInt)
  {
    return new OutShareInfo[paramInt];
  }
}
