/*
 * A share record with the same fields and the same parcel and ContentValues layout as
 * ShareContent, with its own creators.
 */
package com.tencent.tin.proxy.share.model;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.component.cache.database.DbCacheable;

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

  public ShareContent1(Parcel parcel)
  {
    // A null parcel yields an object whose fields are all null.
    if (parcel == null)
      return;
    this.url = parcel.readString();
    this.content = parcel.readString();
    this.title = parcel.readString();
    this.gid = parcel.readString();
    this.contentType = parcel.readString();
  }

  public int describeContents()
  {
    return 0;
  }

  public String getId()
  {
    // For example, gid "g1" and contentType "2" give "g1_2". A null gid gives "null_2".
    return this.gid + "_" + this.contentType;
  }

  public void writeTo(ContentValues values)
  {
    // Null values are skipped without error. The "Id" column holds getId(), so two records with
    // the same gid and contentType share one id.
    if (values == null)
      return;
    values.put("Id", getId());
    values.put("content", this.content);
    values.put("url", this.url);
    values.put("title", this.title);
    values.put("gid", this.gid);
    values.put("content_type", this.contentType);
  }

  public void writeToParcel(Parcel parcel, int flags)
  {
    if (parcel == null)
      return;
    // The write order url, content, title, gid, contentType must match the Parcel constructor's
    // read order.
    parcel.writeString(this.url);
    parcel.writeString(this.content);
    parcel.writeString(this.title);
    parcel.writeString(this.gid);
    parcel.writeString(this.contentType);
  }
}
