/*
 * Parcelable holder of a picture's url, width and height, written and read in that same order.
 */
package com.tencent.tin.proxy.share.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picture slot of a PictureUrlMap: its address and size.
 */
public class PictureUrl
  implements Parcelable
{
  public static final Parcelable.Creator<PictureUrl> CREATOR = new PictureUrlCreator();
  /**
   * Defaults give an empty url and a zero size to a slot built without a parcel.
   */
  public String url = "";
  public int width = 0;
  public int height = 0;

  public PictureUrl()
  {
  }

  /**
   * Reads in the exact order writeToParcel writes (a string, then two ints); changing one order
   * without the other misreads every field.
   */
  public PictureUrl(Parcel parcel)
  {
    this.url = parcel.readString();
    this.width = parcel.readInt();
    this.height = parcel.readInt();
  }

  public int describeContents()
  {
    return 0;
  }

  public void writeToParcel(Parcel parcel, int flags)
  {
    parcel.writeString(this.url);
    parcel.writeInt(this.width);
    parcel.writeInt(this.height);
  }
}
