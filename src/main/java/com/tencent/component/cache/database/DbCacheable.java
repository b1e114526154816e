/*
 * The contract that DbCacheManager reads through reflection on the DB_CREATOR field, and that
 * DbCacheService uses to write and read rows.
 */
package com.tencent.component.cache.database;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * Something kept as a row of a cache table. The class names its table layout in a static field
 * DB_CREATOR of type {@link DbCreator}.
 */
public interface DbCacheable
{
  /**
   * Name of the public static field that getCacheService looks up; a class without it gets no
   * cache service.
   */
  String DB_CREATOR_FIELD = "DB_CREATOR";

  /**
   * Puts this object's columns into the values.
   */
  void writeTo(ContentValues values);

  /**
   * The table layout of a cacheable class and how a row becomes an object again.
   */
  interface DbCreator<T extends DbCacheable>
  {
    DbColumn[] structure();

    /**
     * ORDER BY of queries; null or empty for none.
     */
    String sortOrder();

    T createFromCursor(Cursor cursor);

    /**
     * A new version drops the old table.
     */
    int version();
  }
}
