/*
 * BitmapDrawable subclass that only passes its Resources and Bitmap up to BitmapDrawable, so
 * getBitmap and the density handling come from the platform class.
 */
package com.tencent.component.graphics.drawable;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * A drawable that shows one bitmap and gives it out through getBitmap().
 */
public class BitmapDrawableWrapper extends BitmapDrawable
{
  public BitmapDrawableWrapper(Resources resources, Bitmap bitmap)
  {
    super(resources, bitmap);
  }
}
