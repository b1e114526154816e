package com.tencent.tin.proxy.share.model;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.component.cache.database.DbCacheable;

/**
 * Same fields, parcel order and cache key as ShareContent: url, content, title, gid, contentType.
 */
public class ShareContent1
  implements Parcelable, DbCacheable
{
  public static final Parcelable.Creator<ShareContent1> CREATOR = new ShareContent1Creator();
  public static final DbCacheable.DbCreator<ShareContent1> DB_CREATOR = new ShareContent1DbCreator();
  public String content;
  public String contentType;
  public String gid;
  public String title;
  public String url;

  public ShareContent1()
  {
  }

  public ShareContent1(Parcel paramParcel)
  {
    // A null parcel leaves every field null.
    if (paramParcel == null)
      return;
    this.url = paramParcel.readString();
    this.content = paramParcel.readString();
    this.title = paramParcel.readString();
    this.gid = paramParcel.readString();
    this.contentType = paramParcel.readString();
  }

  public int describeContents()
  {
    return 0;
  }

  public String getId()
  {
    // Joins gid and contentType, e.g. gid "7" with type "text" gives "7_text". A null field
    // becomes the text "null".
    return this.gid + "_" + this.contentType;
  }

  public void writeTo(ContentValues paramContentValues)
  {
    if (paramContentValues == null)
      return;
    paramContentValues.put("Id", getId());
    paramContentValues.put("content", this.content);
    paramContentValues.put("url", this.url);
    paramContentValues.put("title", this.title);
    paramContentValues.put("gid", this.gid);
    paramContentValues.put("content_type", this.contentType);
  }

  public void writeToParcel(Parcel paramParcel, int paramInt)
  {
    // A null parcel writes nothing. The order must match the Parcel constructor.
    if (paramParcel == null)
      return;
    paramParcel.writeString(this.url);
    paramParcel.writeString(this.content);
    paramParcel.writeString(this.title);
    paramParcel.writeString(this.gid);
    paramParcel.writeString(this.contentType);
  }
}
