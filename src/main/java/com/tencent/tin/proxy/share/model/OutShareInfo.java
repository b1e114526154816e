package com.tencent.tin.proxy.share.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * readFields must read in exactly the order writeFields writes: title, content, pictureUrls,
 * sourceId, sourceType, extra. Any mismatch shifts every later field.
 */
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

  public void readFields(Parcel paramParcel)
  {
    this.title = paramParcel.readString();
    this.content = paramParcel.readString();
    // Comes back null if null was written. Likewise, the strings may read back as null even though
    // they start as "".
    this.pictureUrls = ((PictureUrlMap)paramParcel.readParcelable(getClass().getClassLoader()));
    this.sourceId = paramParcel.readString();
    this.sourceType = paramParcel.readString();
    this.extra = paramParcel.readString();
  }

  public void writeFields(Parcel paramParcel)
  {
    paramParcel.writeString(this.title);
    paramParcel.writeString(this.content);
    paramParcel.writeParcelable(this.pictureUrls, 0);
    paramParcel.writeString(this.sourceId);
    paramParcel.writeString(this.sourceType);
    paramParcel.writeString(this.extra);
  }

  /**
   * The flags are ignored. All state goes through writeFields.
   */
  public void writeToParcel(Parcel paramParcel, int paramInt)
  {
    writeFields(paramParcel);
  }
}
