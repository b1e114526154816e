/*
 * Parcel creator for ShareContent1: each item is read through the ShareContent1(Parcel)
 * constructor, and arrays come back with null slots.
 */
package com.tencent.tin.proxy.share.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ShareContent1Creator implements Parcelable.Creator<ShareContent1>
{
  ShareContent1Creator()
  {
  }

  public ShareContent1 createFromParcel(Parcel parcel)
  {
    return new ShareContent1(parcel);
  }

  public ShareContent1[] newArray(int size)
  {
    return new ShareContent1[size];
  }
}
