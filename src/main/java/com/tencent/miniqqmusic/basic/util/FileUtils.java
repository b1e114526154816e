/*
 * Copies files with buffered streams and offers quiet close and delete helpers. copyFile reports
 * success as a boolean instead of throwing. It skips the copy when the target already has the
 * source's length and prepares the parent directory. On any failure it logs and deletes the
 * target.
 */
package com.tencent.miniqqmusic.basic.util;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;

public class FileUtils {

    public static boolean copyFile(String src, String target) {
        return copyFile(new File(src), new File(target));
    }

    public static boolean copyFile(File srcFile, File tgtFile) {
        boolean bRet = false;
        BufferedInputStream in = null;
        BufferedOutputStream out = null;
        FileChannel srcFileChannel = null, tgtFileChannel = null;

        try {
            // The do-while(false) lets each check break out to the single return with bRet still
            // false.
            do {
                if (srcFile == null || tgtFile == null) {
                    break;
                }
                if (!srcFile.exists() || !srcFile.isFile()) {
                    break;
                }

                if (tgtFile.exists()) {
                    long srcLen = srcFile.length(), tgtLen = tgtFile.length();
                    // Equal length is taken as an identical copy, and the content is not compared;
                    // a different length deletes the old target first.
                    if (tgtLen == srcLen) {
                        bRet = true;
                        break;
                    } else {
                        tgtFile.delete();
                    }
                }

                // A target with no parent makes parentFile null, so the next call throws and the
                // catch returns false.
                File parentFile = tgtFile.getParentFile();
                // A regular file occupying the parent path is removed so mkdirs can create the
                // directory.
                if (parentFile.isFile()) {
                    deleteQuietly(parentFile);
                }
                if (!parentFile.exists() && !parentFile.mkdirs()) {
                    return bRet;
                }
                in = new BufferedInputStream(new FileInputStream(srcFile));
                out = new BufferedOutputStream(new FileOutputStream(tgtFile));
                // Copies in 16 KiB chunks; read returns -1 at end of file, which ends the loop.
                byte[] buffer = new byte[16 * 1024];
                int len = 0;
                while (true) {
                    len = in.read(buffer);
                    if (len <= 0)
                        break;
                    out.write(buffer, 0, len);
                }

                in.close();
                out.close();

                bRet = true;
            } while (false);
        } catch (Throwable e) {
            Log.i("FileUtils", "fail to copy file", e);
            // Removes a partly written target so no incomplete copy remains.
            deleteQuietly(tgtFile);
        } finally {
            closeQuietly(srcFileChannel);
            closeQuietly(tgtFileChannel);
        }
        return bRet;
    }

    /**
     * Swallows any error from close, printing its stack trace.
     */
    public static void closeQuietly(FileChannel channel) {
        try {
            if (channel != null) {
                channel.close();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private static void deleteQuietly(File file) {
        if (file != null && file.exists()) {
            file.delete();
        }
    }


}
