/*
 * Writes files into a new zip at dest, making its folder first, and reports any IOException as
 * false. zipFiles adds each regular file under its bare name, zipFile adds one file under a chosen
 * name, and both stream the contents through writeEntry.
 */
package com.tencent.component.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Packs files into a zip.
 */
public final class ZipUtils
{
  private ZipUtils()
  {
  }

  /**
   * Zips the files (by their names) into dest; returns false if anything failed.
   */
  public static boolean zipFiles(File[] files, File dest)
  {
    if (files == null || dest == null)
    {
      return false;
    }
    File parent = dest.getParentFile();
    if (parent != null && !parent.exists())
    {
      parent.mkdirs();
    }
    ZipOutputStream out = null;
    try
    {
      out = new ZipOutputStream(new FileOutputStream(dest));
      for (File file : files)
      {
        // Null entries and anything that is not a regular file are skipped, so an empty array
        // gives a zip with no entries and returns true.
        if (file != null && file.isFile())
        {
          // Entry names are file names without folders, so two files with the same name give a
          // duplicate entry, which ZipOutputStream rejects with an exception, and the method
          // returns false.
          writeEntry(file, out, file.getName());
        }
      }
      return true;
    }
    catch (IOException e)
    {
      return false;
    }
    finally
    {
      // Closing the stream finishes the archive by writing its central directory.
      IoUtils.closeSilently(out);
    }
  }

  /**
   * Zips one file into dest under the entry name; returns false if anything failed.
   */
  public static boolean zipFile(File file, File dest, String entryName)
  {
    if (file == null || dest == null)
    {
      return false;
    }
    File parent = dest.getParentFile();
    if (parent != null && !parent.exists())
    {
      parent.mkdirs();
    }
    ZipOutputStream out = null;
    try
    {
      out = new ZipOutputStream(new FileOutputStream(dest));
      writeEntry(file, out, entryName);
      return true;
    }
    catch (IOException e)
    {
      return false;
    }
    finally
    {
      IoUtils.closeSilently(out);
    }
  }

  private static void writeEntry(File file, ZipOutputStream out, String entryName) throws IOException
  {
    // The input is opened before the entry starts, so a missing file fails without adding an empty
    // entry.
    InputStream in = new FileInputStream(file);
    try
    {
      out.putNextEntry(new ZipEntry(entryName));
      byte[] buffer = new byte[8192];
      int n;
      while ((n = in.read(buffer)) > 0)
      {
        out.write(buffer, 0, n);
      }
      // Each entry is closed before the next putNextEntry.
      out.closeEntry();
    }
    finally
    {
      IoUtils.closeSilently(in);
    }
  }
}
