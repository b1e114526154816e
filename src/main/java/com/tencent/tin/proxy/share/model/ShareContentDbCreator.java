/*
 * Tells the database cache how to build and read ShareContent rows. structure gives six text
 * columns, version gives the schema number, and createFromCursor copies five of them back into a
 * new object, leaving Id unread.
 */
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
    // Id is UNIQUE, so at most one row per Id can exist in the table.
    return new DbColumn[] { new DbColumn("Id", "TEXT UNIQUE"), new DbColumn("content", "TEXT"), new DbColumn("url", "TEXT"), new DbColumn("title", "TEXT"), new DbColumn("gid", "TEXT"), new DbColumn("content_type", "TEXT") };
  }

  public String sortOrder()
  {
    // A null sort order leaves row order to the database.
    return null;
  }

  public int version()
  {
    return 1;
  }

  public ShareContent createFromCursor(Cursor cursor)
  {
    ShareContent content = new ShareContent();
    // Columns are found by name, so their order in structure does not matter; a column missing
    // from the cursor gives index -1, and reading it fails.
    content.content = cursor.getString(cursor.getColumnIndex("content"));
    content.url = cursor.getString(cursor.getColumnIndex("url"));
    content.title = cursor.getString(cursor.getColumnIndex("title"));
    content.gid = cursor.getString(cursor.getColumnIndex("gid"));
    content.contentType = cursor.getString(cursor.getColumnIndex("content_type"));
    return content;
  }
}
