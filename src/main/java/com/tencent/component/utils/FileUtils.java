/*
 * Copies single files and deletes files or whole folder trees; a failed copy is reported as false
 * rather than thrown.
 */
package com.tencent.component.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File copy and delete.
 */
public final class FileUtils
{
  private FileUtils()
  {
  }

  /**
   * Copies src over dest (making its folder); returns false if anything failed.
   */
  public static boolean copyFile(File src, File dest)
  {
    // Folders and missing sources are refused up front, since only a regular file can be streamed.
    if (src == null || dest == null || !src.isFile())
    {
      return false;
    }
    File parent = dest.getParentFile();
    if (parent != null && !parent.exists())
    {
      // The mkdirs result is not checked; if the folder is still missing, opening dest throws and
      // the copy returns false.
      parent.mkdirs();
    }
    InputStream in = null;
    OutputStream out = null;
    try
    {
      in = new FileInputStream(src);
      out = new FileOutputStream(dest);
      byte[] buffer = new byte[8192];
      int n;
      // Copies in 8 KB chunks until read reports the end of the stream.
      while ((n = in.read(buffer)) > 0)
      {
        out.write(buffer, 0, n);
      }
      return true;
    }
    catch (IOException e)
    {
      // Removes the partly written dest so a failed copy leaves no truncated file behind.
      dest.delete();
      return false;
    }
    finally
    {
      // Both streams are closed even after a failure; errors from closing are swallowed and do not
      // change the result.
      IoUtils.closeSilently(in);
      IoUtils.closeSilently(out);
    }
  }

  public static boolean copyFile(String src, String dest)
  {
    return src != null && dest != null && copyFile(new File(src), new File(dest));
  }

  /**
   * Deletes a file, or a folder with all it holds.
   */
  public static void delete(File file)
  {
    if (file == null || !file.exists())
    {
      return;
    }
    // Children are deleted first so the folder is empty when its own delete runs; listFiles gives
    // null when the folder cannot be read, and then only the folder's own delete is tried. No
    // delete result is reported.
    if (file.isDirectory())
    {
      File[] children = file.listFiles();
      if (children != null)
      {
        for (File child : children)
        {
          delete(child);
        }
      }
    }
    file.delete();
  }

  public static void delete(String path)
  {
    if (path != null)
    {
      delete(new File(path));
    }
  }
}
