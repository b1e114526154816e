/*
 * Both public zip methods hand a log directory to zipDir, which writes the matching files flat
 * into one archive named zipName in the cache directory. An archive of that name is overwritten on
 * each call. The archive is returned only when at least one file went in. An empty or missing
 * directory, no file new enough, or any read or write error yields null and deletes the archive.
 */
package com.tencent.tin.common.util;

import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.log.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Packs log files for sending: the app's log directory, or the WeChat SDK's, zipped into the
 * cache directory.
 */
public final class FileUtil
{
    private static final String TAG = "FileUtil";

    private FileUtil()
    {
    }

    /**
     * The directory the app's log files are written to.
     */
    public static File getLogDir()
    {
        return new File(AppContext.getApplication().getFilesDir(), "log");
    }

    public static File getWechatLogDir()
    {
        return new File(AppContext.getApplication().getFilesDir(), "wechat_log");
    }

    /**
     * Zips the app's logs; with maxAgeMillis above 0 only files changed within that time. Returns
     * null when there is nothing to pack or packing fails.
     */
    public static File getLogFile(String zipName, long maxAgeMillis)
    {
        return zipDir(getLogDir(), zipName, maxAgeMillis);
    }

    public static File getWechatLogFile(String zipName, long maxAgeMillis)
    {
        return zipDir(getWechatLogDir(), zipName, maxAgeMillis);
    }

    private static File zipDir(File dir, String zipName, long maxAgeMillis)
    {
        File[] files = dir.listFiles();
        if (files == null || files.length == 0)
            return null;
        // A positive age sets a cut-off in the past: 86,400,000 keeps files changed in the last
        // day. Zero or less sets the cut-off to 0, which lets every file through.
        long oldest = maxAgeMillis > 0 ? System.currentTimeMillis() - maxAgeMillis : 0L;
        File zip = new File(AppContext.getApplication().getCacheDir(), zipName);
        ZipOutputStream out = null;
        int count = 0;
        try
        {
            out = new ZipOutputStream(new FileOutputStream(zip));
            byte[] buffer = new byte[8192];
            for (File file : files)
            {
                // Subdirectories are skipped, not descended into, so only the directory's
                // top-level files are packed.
                if (!file.isFile() || file.lastModified() < oldest)
                    continue;
                out.putNextEntry(new ZipEntry(file.getName()));
                FileInputStream in = new FileInputStream(file);
                try
                {
                    int n;
                    while ((n = in.read(buffer)) > 0)
                        out.write(buffer, 0, n);
                }
                finally
                {
                    // Closing each input in finally keeps a failed read from leaving the file
                    // open; the IOException still reaches the outer catch.
                    in.close();
                }
                out.closeEntry();
                count++;
            }
        }
        catch (IOException e)
        {
            Logger.e(TAG, "zip logs failed", e);
            // Zeroing the count sends a half-written archive through the delete below instead of
            // returning it.
            count = 0;
        }
        finally
        {
            if (out != null)
            {
                try
                {
                    out.close();
                }
                catch (IOException ignored)
                {
                }
            }
        }
        if (count == 0)
        {
            zip.delete();
            return null;
        }
        return zip;
    }
}
