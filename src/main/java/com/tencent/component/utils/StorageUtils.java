/*
 * Picks storage folders and reports free space. getDirPath prefers the app's external files folder
 * when asked for and mounted, falls back to the internal files folder, and makes the named
 * subfolder. The size methods return free bytes through StatFs, with 0 standing for unmounted or
 * unreadable storage.
 */
package com.tencent.component.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/**
 * Where the app may keep files: the app's external files folder when storage is mounted, else its
 * internal folder; and how much room each has.
 */
public final class StorageUtils
{
  private StorageUtils()
  {
  }

  /**
   * The context is not used; only the mounted state of primary external storage counts, so
   * read-only storage reads as unavailable.
   */
  public static boolean isExternalStorageAvailable(Context context)
  {
    return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
  }

  public static boolean isSdCardAvailable(Context context)
  {
    return isExternalStorageAvailable(context);
  }

  /**
   * The folder of this name, external when asked for and available, made if missing.
   */
  public static String getDirPath(Context context, String name, boolean external)
  {
    File base = null;
    if (external && isExternalStorageAvailable(context))
    {
      base = context.getExternalFilesDir(null);
    }
    // getExternalFilesDir can give null even when storage is mounted, so null always falls back to
    // internal storage.
    if (base == null)
    {
      base = context.getFilesDir();
    }
    File dir = new File(base, name);
    if (!dir.exists())
    {
      // The mkdirs result is not checked, so the returned path may name a folder that could not be
      // made.
      dir.mkdirs();
    }
    return dir.getAbsolutePath();
  }

  /**
   * True when the path lies on external storage.
   */
  public static boolean isExternalPath(String path)
  {
    if (path == null)
    {
      return false;
    }
    File external = Environment.getExternalStorageDirectory();
    // A plain text prefix test on the path as given; the path is not resolved, so it must be
    // absolute and spelled like the external root.
    return external != null && path.startsWith(external.getAbsolutePath());
  }

  public static boolean isExternal(String path)
  {
    return isExternalPath(path);
  }

  public static long getExternalAvailableSize()
  {
    if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
    {
      return 0;
    }
    return availableSize(Environment.getExternalStorageDirectory());
  }

  public static long getInternalAvailableSize()
  {
    return availableSize(Environment.getDataDirectory());
  }

  private static long availableSize(File dir)
  {
    try
    {
      StatFs stat = new StatFs(dir.getPath());
      return stat.getAvailableBytes();
    }
    catch (RuntimeException e)
    {
      // StatFs fails with a runtime exception for a path it cannot read, and that counts as no
      // room.
      return 0;
    }
  }
}
