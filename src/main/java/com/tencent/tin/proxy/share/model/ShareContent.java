package com.tencent.tin.proxy.share.model;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.component.cache.database.DbCacheable;

/**
 * Both the Parcel constructor and writeToParcel use the order url, content, title, gid,
 * contentType. getId is the cache key.
 */
public class ShareContent
  implements Parcelable, DbCacheable
{
  public static final Parcelable.Creator<ShareContent> CREATOR = new ShareContentCreator();
  public static final DbCacheable.DbCreator<ShareContent> DB_CREATOR = new ShareContentDbCreator();
  public String content;
  public String contentType;
  public String gid;
  public String title;
  public String url;

  public ShareContent()
  {
  }

  public ShareContent(Parcel paramParcel)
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

  /**
   * Joins gid and contentType, e.g. gid "42" with type "img" gives "42_img". A null field becomes
   * the text "null".
   */
  public String getId()
  {
    return this.gid + "_" + this.contentType;
  }

  public void writeTo(ContentValues paramContentValues)
  {
    if (paramContentValues == null)
      return;
    // "Id" gets the combined key. The other columns hold the fields unchanged, nulls included.
    paramContentValues.put("Id", getId());
    paramContentValues.put("content", this.content);
    paramContentValues.put("url", this.url);
    paramContentValues.put("title", this.title);
    paramContentValues.put("gid", this.gid);
    paramContentValues.put("content_type", this.contentType);
  }

  public void writeToParcel(Parcel paramParcel, int paramInt)
  {
    if (paramParcel == null)
      return;
    paramParcel.writeString(this.url);
    paramParcel.writeString(this.content);
    paramParcel.writeString(this.title);
    paramParcel.writeString(this.gid);
    paramParcel.writeString(this.contentType);
  }
}
