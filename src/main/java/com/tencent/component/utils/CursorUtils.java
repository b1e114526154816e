/*
 * Counts the rows a content resolver query returns for the given uri, projection and selection. A
 * null cursor or any RuntimeException from the query or from getCount, such as a
 * SecurityException, gives 0, and the cursor is closed in finally even after getCount succeeds.
 */
package com.tencent.component.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Content resolver queries that only need a count.
 */
public final class CursorUtils
{
  private CursorUtils()
  {
  }

  public static int getCount(Context context, Uri uri, String[] projection, String selection, String[] selectionArgs)
  {
    Cursor cursor = null;
    try
    {
      cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
      return cursor == null ? 0 : cursor.getCount();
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
