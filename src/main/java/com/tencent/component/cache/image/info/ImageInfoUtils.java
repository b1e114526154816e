/*
 * Reads an image file's MIME type and size through a bounds-only BitmapFactory decode, then maps
 * the MIME subtype to an ImageInfo type constant.
 */
package com.tencent.component.cache.image.info;

import android.graphics.BitmapFactory;

/**
 * Reads the type and size of an image file without decoding its pixels.
 */
public final class ImageInfoUtils
{
  private ImageInfoUtils()
  {
  }

  public static ImageInfo parse(String path)
  {
    if (path == null)
    {
      return null;
    }
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(path, options);
    // No MIME type means BitmapFactory could not read the file, so no info is returned.
    if (options.outMimeType == null)
    {
      return null;
    }
    ImageInfo info = new ImageInfo();
    info.mimeType = options.outMimeType;
    info.width = options.outWidth;
    info.height = options.outHeight;
    // Types are matched by suffix in lower case, so "image/JPEG" and "image/jpg" both give
    // TYPE_JPEG; unmatched types stay TYPE_UNKNOWN.
    String mime = options.outMimeType.toLowerCase(java.util.Locale.US);
    if (mime.endsWith("jpeg") || mime.endsWith("jpg"))
    {
      info.type = ImageInfo.TYPE_JPEG;
    }
    else if (mime.endsWith("png"))
    {
      info.type = ImageInfo.TYPE_PNG;
    }
    else if (mime.endsWith("gif"))
    {
      info.type = ImageInfo.TYPE_GIF;
    }
    else if (mime.endsWith("bmp"))
    {
      info.type = ImageInfo.TYPE_BMP;
    }
    else if (mime.endsWith("webp"))
    {
      info.type = ImageInfo.TYPE_WEBP;
    }
    return info;
  }

  public static boolean isValidType(int type)
  {
    // Any type other than TYPE_UNKNOWN counts as valid.
    return type != ImageInfo.TYPE_UNKNOWN;
  }
}
