package com.tencent.tin.proxy.share.model;

import android.database.Cursor;

import com.tencent.component.cache.database.DbCacheable;
import com.tencent.component.cache.database.DbColumn;

/**
 * Table layout of ShareContent rows: the columns ShareContent.writeTo fills, keyed by the unique "Id".
 */
final class ShareContentDbCreator implements DbCacheable.DbCreator<ShareContent>
{
  ShareContentDbCreator()
  {
  }

  public DbColumn[] structure()
  {
    return new DbColumn[] { new DbColumn("Id", "TEXT UNIQUE"), new DbColumn("content", "TEXT"), new DbColumn("url", "TEXT"), new DbColumn("title", "TEXT"), new DbColumn("gid", "TEXT"), new DbColumn("content_type", "TEXT") };
  }

  public String sortOrder()
  {
    return null;
  }

  public int version()
  {
    return 1;
  }

  public ShareContent createFromCursor(Cursor paramCursor)
  {
    ShareContent content = new ShareContent();
    content.content = paramCursor.getString(paramCursor.getColumnIndex("content"));
    content.url = paramCursor.getString(paramCursor.getColumnIndex("url"));
    content.title = paramCursor.getString(paramCursor.getColumnIndex("title"));
    content.gid = paramCursor.getString(paramCursor.getColumnIndex("gid"));
    content.contentType = paramCursor.getString(paramCursor.getColumnIndex("content_type"));
    return content;
  }
}
