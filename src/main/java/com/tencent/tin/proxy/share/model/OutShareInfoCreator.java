/*
 * Rebuilds an OutShareInfo from a parcel by creating an empty one and letting its readFields
 * consume the fields; newArray allocates arrays of null slots.
 */
package com.tencent.tin.proxy.share.model;

import android.os.Parcel;
import android.os.Parcelable;

final class OutShareInfoCreator implements Parcelable.Creator<OutShareInfo>
{
  OutShareInfoCreator()
  {
  }

  public OutShareInfo createFromParcel(Parcel parcel)
  {
    OutShareInfo info = new OutShareInfo();
    info.readFields(parcel);
    return info;
  }

  public OutShareInfo[] newArray(int size)
  {
    return new OutShareInfo[size];
  }
}
