/*
 * Parcel creator for ShareContent: each item is read through the ShareContent(Parcel) constructor,
 * and arrays come back with null slots.
 */
package com.tencent.tin.proxy.share.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ShareContentCreator implements Parcelable.Creator<ShareContent>
{
  ShareContentCreator()
  {
  }

  public ShareContent createFromParcel(Parcel parcel)
  {
    return new ShareContent(parcel);
  }

  public ShareContent[] newArray(int size)
  {
    return new ShareContent[size];
  }
}
