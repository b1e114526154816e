/*
 * Wraps one bitmap, measured by its pixel bytes and shown through BitmapImageDrawable.
 */
package com.tencent.component.cache.image.data;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.tencent.component.cache.image.ImageTransform;
import com.tencent.component.graphics.drawable.BitmapImageDrawable;

/**
 * One still bitmap.
 */
public class BitmapImage extends Image
{
  private final Bitmap bitmap;

  public BitmapImage(Bitmap bitmap)
  {
    this.bitmap = bitmap;
  }

  public Bitmap getBitmap()
  {
    return bitmap;
  }

  @Override
  public int getSize()
  {
    // Row bytes times height; a 1080x1920 ARGB_8888 bitmap is 4320 × 1920 = 8294400 bytes.
    return bitmap.getRowBytes() * bitmap.getHeight();
  }

  @Override
  public Drawable toDrawable(Resources resources)
  {
    return new BitmapImageDrawable(resources, bitmap);
  }

  @Override
  public Image transform(ImageTransform transform)
  {
    if (transform == null)
    {
      return this;
    }
    Bitmap result = transform.transform(bitmap);
    // A null or unchanged result keeps this image rather than wrapping the same bitmap again.
    return result == null || result == bitmap ? this : new BitmapImage(result);
  }
}
