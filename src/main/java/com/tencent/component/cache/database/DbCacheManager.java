/*
 * Owns the single SQLite database behind every cache table and prepares each table lazily.
 * getCacheService finds a type's DB_CREATOR by reflection, derives a sanitized table name and
 * returns a DbCacheService bound to this manager. The service calls open before each operation.
 * open compares the creator's version with the one stored in the meta table, drops the table on a
 * mismatch, recreates it from the creator's columns and records the version. It remembers ready
 * tables, so this check runs once per table per process.
 */
package com.tencent.component.cache.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tencent.component.utils.LogUtil;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

/**
 * The app's cache database: one table per (class, user, name), laid out by the class's
 * DB_CREATOR. A table whose layout version changed is dropped and made anew.
 */
public final class DbCacheManager
{
  private static final String DB_NAME = "component_cache.db";
  private static final String META_TABLE = "table_versions";
  /**
   * Process-wide singleton, created by getInstance under the class lock.
   */
  private static DbCacheManager instance;

  private final SQLiteOpenHelper helper;
  /**
   * Tables already checked and created in this process. drop removes a name, so the next open
   * rebuilds that table.
   */
  private final Set<String> readyTables = new HashSet<String>();

  private DbCacheManager(Context context)
  {
    helper = new SQLiteOpenHelper(context.getApplicationContext() != null ? context.getApplicationContext() : context, DB_NAME, null, 1)
    {
      @Override
      public void onCreate(SQLiteDatabase db)
      {
        // Only the version table is made when the database is created; cache tables are created on
        // demand in open.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + META_TABLE + " (table_name TEXT PRIMARY KEY, version INTEGER)");
      }

      @Override
      public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
      {
      }
    };
  }

  public static synchronized DbCacheManager getInstance(Context context)
  {
    if (instance == null)
    {
      instance = new DbCacheManager(context);
    }
    return instance;
  }

  /**
   * The cache table of this class for this user; null when the class has no usable DB_CREATOR.
   */
  public <T extends DbCacheable> DbCacheService<T> getCacheService(Class<T> type, String userId, String tableName)
  {
    DbCacheable.DbCreator<T> creator = findCreator(type);
    if (creator == null)
    {
      LogUtil.e("DbCacheManager", "no " + DbCacheable.DB_CREATOR_FIELD + " in " + type);
      return null;
    }
    // Without a tableName, the name is the class's simple name plus the user id. For example, User
    // and 42 give User_42, which sanitize turns into t_User_42.
    String name = tableName != null ? tableName : type.getSimpleName() + "_" + userId;
    return new DbCacheService<T>(this, sanitize(name), creator);
  }

  @SuppressWarnings("unchecked")
  private static <T extends DbCacheable> DbCacheable.DbCreator<T> findCreator(Class<T> type)
  {
    try
    {
      Field field = type.getField(DbCacheable.DB_CREATOR_FIELD);
      Object value = field.get(null);
      // A missing or non-public field, an instance field, or a value of another type all yield
      // null.
      return value instanceof DbCacheable.DbCreator ? (DbCacheable.DbCreator<T>) value : null;
    }
    catch (Exception e)
    {
      return null;
    }
  }

  /**
   * Table names come from user ids and cache names: keep letters, digits and underscores only.
   */
  private static String sanitize(String name)
  {
    StringBuilder sb = new StringBuilder("t_");
    for (char c : name.toCharArray())
    {
      // Non-ASCII letters, punctuation and spaces become underscores, so "a.b-c" gives t_a_b_c.
      // The t_ prefix keeps the name from starting with a digit.
      sb.append(Character.isLetterOrDigit(c) && c < 128 ? c : '_');
    }
    return sb.toString();
  }

  /**
   * The open database with the table ready for the creator's layout.
   */
  synchronized SQLiteDatabase open(String table, DbCacheable.DbCreator<?> creator)
  {
    SQLiteDatabase db;
    try
    {
      db = helper.getWritableDatabase();
    }
    catch (RuntimeException e)
    {
      LogUtil.e("DbCacheManager", "cannot open " + DB_NAME, e);
      return null;
    }
    if (!readyTables.contains(table))
    {
      int version = creator.version();
      // -1 marks a table with no recorded version, which therefore counts as changed and is
      // dropped before it is created.
      int stored = -1;
      Cursor cursor = db.query(META_TABLE, new String[] { "version" }, "table_name=?", new String[] { table }, null, null, null);
      try
      {
        if (cursor.moveToFirst())
        {
          stored = cursor.getInt(0);
        }
      }
      finally
      {
        cursor.close();
      }
      if (stored != version)
      {
        db.execSQL("DROP TABLE IF EXISTS " + table);
      }
      // Every table gets an autoincrement _id before the creator's columns. IF NOT EXISTS keeps
      // the rows of a table whose version matched.
      StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table).append(" (_id INTEGER PRIMARY KEY AUTOINCREMENT");
      for (DbColumn column : creator.structure())
      {
        sql.append(", ").append(column.name).append(' ').append(column.type);
      }
      sql.append(')');
      db.execSQL(sql.toString());
      ContentValues values = new ContentValues();
      values.put("table_name", table);
      values.put("version", version);
      // Replace overwrites the existing meta row for this table instead of failing on its primary
      // key.
      db.insertWithOnConflict(META_TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
      readyTables.add(table);
    }
    return db;
  }

  synchronized void drop(String table)
  {
    try
    {
      SQLiteDatabase db = helper.getWritableDatabase();
      db.execSQL("DROP TABLE IF EXISTS " + table);
      db.delete(META_TABLE, "table_name=?", new String[] { table });
    }
    catch (RuntimeException e)
    {
      LogUtil.e("DbCacheManager", "cannot drop " + table, e);
    }
    readyTables.remove(table);
  }
}
