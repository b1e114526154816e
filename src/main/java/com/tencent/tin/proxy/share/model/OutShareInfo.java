/*
 * A share payload made of a title, content text, a PictureUrlMap, a source id and type, and an
 * extra string. Its parcel form is written by writeFields and read by readFields.
 */
package com.tencent.tin.proxy.share.model;

import android.os.Parcel;
import android.os.Parcelable;

public class OutShareInfo
  implements Parcelable
{
  public static final Parcelable.Creator<OutShareInfo> CREATOR = new OutShareInfoCreator();
  public String content = "";
  public String extra = "";
  public PictureUrlMap pictureUrls = new PictureUrlMap();
  public String sourceId = "";
  public String sourceType = "";
  public String title = "";

  public int describeContents()
  {
    return 0;
  }

  /**
   * Reads fields in the same order writeFields writes them. Changing one order without the other
   * shifts every later field into the wrong slot.
   */
  public void readFields(Parcel parcel)
  {
    this.title = parcel.readString();
    this.content = parcel.readString();
    // Loads with this class's class loader, because the nested PictureUrlMap is read by its
    // concrete class.
    this.pictureUrls = ((PictureUrlMap)parcel.readParcelable(getClass().getClassLoader()));
    this.sourceId = parcel.readString();
    this.sourceType = parcel.readString();
    this.extra = parcel.readString();
  }

  public void writeFields(Parcel parcel)
  {
    parcel.writeString(this.title);
    parcel.writeString(this.content);
    parcel.writeParcelable(this.pictureUrls, 0);
    parcel.writeString(this.sourceId);
    parcel.writeString(this.sourceType);
    parcel.writeString(this.extra);
  }

  public void writeToParcel(Parcel parcel, int flags)
  {
    writeFields(parcel);
  }
}
