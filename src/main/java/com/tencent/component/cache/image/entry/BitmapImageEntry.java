/*
 * ImageEntry around one bitmap; its size is the pixel bytes and its recyclable flag is fixed at
 * construction.
 */
package com.tencent.component.cache.image.entry;

import android.graphics.Bitmap;

/**
 * A cached bitmap.
 */
public class BitmapImageEntry extends ImageEntry
{
  private final Bitmap bitmap;
  private final boolean recyclable;

  public BitmapImageEntry(Bitmap bitmap, boolean recyclable)
  {
    this.bitmap = bitmap;
    this.recyclable = recyclable;
  }

  public Bitmap getBitmap()
  {
    return bitmap;
  }

  @Override
  public int getSize()
  {
    // A null bitmap weighs 0 bytes.
    return bitmap == null ? 0 : bitmap.getRowBytes() * bitmap.getHeight();
  }

  @Override
  public boolean isRecyclable()
  {
    return recyclable;
  }
}
