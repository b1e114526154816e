/*
 * Bitmap drawable for decoded images. The one-argument constructor passes null Resources to
 * BitmapDrawableWrapper, and the two-argument constructor forwards the given ones.
 */
package com.tencent.component.graphics.drawable;

import android.content.res.Resources;
import android.graphics.Bitmap;

/**
 * The drawable of a decoded still image.
 */
public class BitmapImageDrawable extends BitmapDrawableWrapper
{
  public BitmapImageDrawable(Bitmap bitmap)
  {
    super((Resources) null, bitmap);
  }

  public BitmapImageDrawable(Resources resources, Bitmap bitmap)
  {
    super(resources, bitmap);
  }
}
