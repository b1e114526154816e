/*
 * Result holder filled by ImageInfoUtils.parse: a TYPE_ constant, the raw MIME type and the pixel
 * size from a bounds-only decode.
 */
package com.tencent.component.cache.image.info;

/**
 * What the first bytes of a file say it is: its type and size.
 */
public class ImageInfo
{
  public static final int TYPE_UNKNOWN = 0;
  public static final int TYPE_JPEG = 1;
  public static final int TYPE_PNG = 2;
  public static final int TYPE_GIF = 3;
  public static final int TYPE_BMP = 4;
  public static final int TYPE_WEBP = 5;

  public int type = TYPE_UNKNOWN;
  public String mimeType;
  public int width;
  public int height;
}
