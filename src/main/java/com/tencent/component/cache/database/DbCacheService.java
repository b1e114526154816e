/*
 * Runs queries and writes against one table of the shared cache database. Each call first asks the
 * manager to open the database, which also makes the table ready. The SQL then runs while holding
 * the manager's lock, so services of different tables do not interleave. Failures are logged and
 * turned into empty lists or zero counts rather than thrown. Once the service is closed, every
 * call returns those empty results.
 */
package com.tencent.component.cache.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.tencent.component.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * One cache table of rows of one class. Inserting a row whose unique column is already taken
 * replaces that row.
 */
public class DbCacheService<T extends DbCacheable>
{
  /**
   * Adds the rows to those kept.
   */
  public static final int MODE_APPEND = 1;
  /**
   * Drops every row first, so the table holds just the given rows.
   */
  public static final int MODE_REPLACE_ALL = 2;

  private static final String TAG = "DbCacheService";

  private final DbCacheManager manager;
  private final String table;
  private final DbCacheable.DbCreator<T> creator;
  /**
   * Volatile, so a close on one thread stops calls on other threads. Closing never touches the
   * shared database.
   */
  private volatile boolean closed;

  DbCacheService(DbCacheManager manager, String table, DbCacheable.DbCreator<T> creator)
  {
    this.manager = manager;
    this.table = table;
    this.creator = creator;
  }

  private SQLiteDatabase db()
  {
    if (closed)
    {
      // A closed service never reaches open, so it cannot recreate a table.
      return null;
    }
    return manager.open(table, creator);
  }

  public List<T> queryAll()
  {
    return query(null);
  }

  /**
   * Rows matching the WHERE clause (null for all), in the creator's sort order.
   */
  public List<T> query(String where)
  {
    List<T> result = new ArrayList<T>();
    SQLiteDatabase db = db();
    if (db == null)
    {
      return result;
    }
    String order = creator.sortOrder();
    Cursor cursor = null;
    synchronized (manager)
    {
      try
      {
        // The where string is used as given, with no selection arguments.
        cursor = db.query(table, null, where, null, null, null, TextUtils.isEmpty(order) ? null : order);
        while (cursor.moveToNext())
        {
          T item = creator.createFromCursor(cursor);
          // Rows that the creator turns into null are skipped, so the list may be shorter than the
          // row count.
          if (item != null)
          {
            result.add(item);
          }
        }
      }
      catch (RuntimeException e)
      {
        // When reading fails partway, the rows already read are still returned.
        LogUtil.e(TAG, "query " + table + " failed", e);
      }
      finally
      {
        if (cursor != null)
        {
          cursor.close();
        }
      }
    }
    return result;
  }

  public void insert(T data, int mode)
  {
    if (data == null)
    {
      return;
    }
    List<T> list = new ArrayList<T>(1);
    list.add(data);
    insert(list, mode);
  }

  public void insert(List<T> data, int mode)
  {
    SQLiteDatabase db = db();
    if (db == null || data == null)
    {
      return;
    }
    synchronized (manager)
    {
      // One transaction covers the REPLACE_ALL delete and all the inserts. If any step throws,
      // nothing is committed and the old rows stay.
      db.beginTransaction();
      try
      {
        if (mode == MODE_REPLACE_ALL)
        {
          db.delete(table, null, null);
        }
        // One ContentValues is cleared and reused for each row, so the columns of one item never
        // carry into the next.
        ContentValues values = new ContentValues();
        for (T item : data)
        {
          if (item == null)
          {
            continue;
          }
          values.clear();
          item.writeTo(values);
          // When the layout has a UNIQUE column, a row that repeats its value replaces the stored
          // row instead of failing.
          db.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
        db.setTransactionSuccessful();
      }
      catch (RuntimeException e)
      {
        LogUtil.e(TAG, "insert into " + table + " failed", e);
      }
      finally
      {
        db.endTransaction();
      }
    }
  }

  /**
   * Writes the object's columns over the rows matching the WHERE clause; returns how many.
   */
  public int update(T data, String where)
  {
    SQLiteDatabase db = db();
    if (db == null || data == null)
    {
      return 0;
    }
    ContentValues values = new ContentValues();
    data.writeTo(values);
    synchronized (manager)
    {
      try
      {
        return db.update(table, values, where, null);
      }
      catch (RuntimeException e)
      {
        LogUtil.e(TAG, "update " + table + " failed", e);
        return 0;
      }
    }
  }

  /**
   * Deletes the rows matching the WHERE clause; returns how many.
   */
  public int delete(String where)
  {
    SQLiteDatabase db = db();
    if (db == null)
    {
      return 0;
    }
    synchronized (manager)
    {
      try
      {
        return db.delete(table, where, null);
      }
      catch (RuntimeException e)
      {
        LogUtil.e(TAG, "delete from " + table + " failed", e);
        return 0;
      }
    }
  }

  public int getCount()
  {
    SQLiteDatabase db = db();
    if (db == null)
    {
      return 0;
    }
    synchronized (manager)
    {
      Cursor cursor = null;
      try
      {
        // COUNT(*) gives one row; 0 is returned when that row is missing or the query fails.
        cursor = db.query(table, new String[] { "COUNT(*)" }, null, null, null, null, null);
        return cursor.moveToFirst() ? cursor.getInt(0) : 0;
      }
      catch (RuntimeException e)
      {
        return 0;
      }
      finally
      {
        if (cursor != null)
        {
          cursor.close();
        }
      }
    }
  }

  /**
   * Deletes every row.
   */
  public void clear()
  {
    delete(null);
  }

  /**
   * Drops the table itself; it is made again on the next use.
   */
  public void purge()
  {
    // The service stays usable: the manager forgets the table as ready, so the next call creates
    // it empty.
    manager.drop(table);
  }

  /**
   * This service answers nothing any more (the database stays open for the others).
   */
  public void close()
  {
    // Cannot be undone; this instance has no way to reopen.
    closed = true;
  }

  public boolean isClosed()
  {
    return closed;
  }
}
