/*
 * Maps entry names to files in two folders of the same name, one under the external cache
 * directory and one under the internal one, creating the folders on demand. Lookups check external
 * storage first, then internal. New paths default to external storage and fall back to internal
 * when it is not mounted. update moves or copies a file into place, touches its modification time,
 * and trims both folders to the capacity by deleting the oldest-modified files first.
 */
package com.tencent.component.cache.file;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

/**
 * A named folder of cached files, kept both on external storage (when mounted) and internally.
 * Entries are found by name; once more than the capacity are kept, the least recently used go.
 */
public class FileCacheService
{
  private final Context context;
  private final String name;
  private final int capacity;

  public FileCacheService(Context context, String name, int capacity)
  {
    // Keeps the application context when there is one, so the cache holds no activity.
    this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    this.name = name;
    this.capacity = capacity;
  }

  private File dir(boolean external)
  {
    File base = null;
    if (external && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
    {
      base = context.getExternalCacheDir();
    }
    // getExternalCacheDir can return null even when storage is mounted, so internal storage is the
    // fallback in both cases.
    if (base == null)
    {
      base = context.getCacheDir();
    }
    File dir = new File(base, name);
    if (!dir.exists())
    {
      dir.mkdirs();
    }
    return dir;
  }

  /**
   * The path of an entry on the given storage (internal when external is not mounted).
   */
  public String getPath(String entry, boolean external)
  {
    if (entry == null)
    {
      return null;
    }
    return new File(dir(external), entry).getAbsolutePath();
  }

  /**
   * The path of an existing entry, else where a new one goes (external storage first).
   */
  public String getPath(String entry)
  {
    String cached = getCachedFilePath(entry);
    return cached != null ? cached : getPath(entry, true);
  }

  public String createPath(String entry, boolean external)
  {
    return getPath(entry, external);
  }

  /**
   * The path of the entry when it exists on either storage, else null.
   */
  public String getCachedFilePath(String entry)
  {
    if (entry == null)
    {
      return null;
    }
    File file = new File(dir(true), entry);
    if (file.exists())
    {
      return file.getAbsolutePath();
    }
    file = new File(dir(false), entry);
    // When external storage is unmounted, both lookups hit the internal folder, so this check just
    // repeats the first.
    return file.exists() ? file.getAbsolutePath() : null;
  }

  public File getFile(String entry)
  {
    String path = getCachedFilePath(entry);
    return path == null ? null : new File(path);
  }

  /**
   * The entry's file; with create, its place even when it does not exist yet.
   */
  public File getFile(String entry, boolean create)
  {
    File file = getFile(entry);
    if (file == null && create)
    {
      String path = getPath(entry, true);
      file = path == null ? null : new File(path);
    }
    return file;
  }

  /**
   * Marks the entry as just used (or takes the given file as it) and trims the folder.
   */
  public void update(String entry, File source)
  {
    if (entry == null)
    {
      return;
    }
    if (source != null && source.exists())
    {
      File target = new File(getPath(entry, true));
      // Rename is tried first. When it fails, as it does across storages, the file is copied
      // instead.
      if (!source.equals(target) && !source.renameTo(target))
      {
        com.tencent.component.utils.FileUtils.copyFile(source, target);
      }
    }
    File file = getFile(entry);
    if (file != null)
    {
      // The modification time serves as the last-use time that trim sorts by.
      file.setLastModified(System.currentTimeMillis());
    }
    trim(dir(true));
    trim(dir(false));
  }

  public void remove(String entry)
  {
    File file;
    // Loops because the entry may exist on both storages. A failed delete stops the loop, so it
    // cannot spin forever.
    while ((file = getFile(entry)) != null)
    {
      if (!file.delete())
      {
        break;
      }
    }
  }

  public void clear()
  {
    com.tencent.component.utils.FileUtils.delete(dir(true));
    com.tencent.component.utils.FileUtils.delete(dir(false));
  }

  private void trim(File dir)
  {
    // A capacity of 0 or less means no limit.
    if (capacity <= 0)
    {
      return;
    }
    File[] files = dir.listFiles();
    if (files == null || files.length <= capacity)
    {
      return;
    }
    Arrays.sort(files, new Comparator<File>()
    {
      @Override
      public int compare(File a, File b)
      {
        return Long.compare(a.lastModified(), b.lastModified());
      }
    });
    // Deletes only the surplus: 503 files with capacity 500 lose the 3 least recently modified.
    for (int i = 0; i < files.length - capacity; i++)
    {
      com.tencent.component.utils.FileUtils.delete(files[i]);
    }
  }
}
