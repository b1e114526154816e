/*
 * ExifInterface subclass that also keeps the path it was opened from; it throws IOException as its
 * parent does.
 */
package com.tencent.tin.common.util;

import android.media.ExifInterface;

import java.io.IOException;

public class FileExifInterface extends ExifInterface
{
    private String filePath;

    public FileExifInterface(String filename)
            throws IOException
    {
        super(filename);

        this.filePath = filename;
    }
}
