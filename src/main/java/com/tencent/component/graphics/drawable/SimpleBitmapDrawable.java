/*
 * Bitmap drawable built with null Resources via BitmapDrawableWrapper, with nothing added to that
 * class.
 */
package com.tencent.component.graphics.drawable;

import android.content.res.Resources;
import android.graphics.Bitmap;

/**
 * A plain bitmap drawable made by the app's image processors.
 */
public class SimpleBitmapDrawable extends BitmapDrawableWrapper
{
  public SimpleBitmapDrawable(Bitmap bitmap)
  {
    super((Resources) null, bitmap);
  }
}
