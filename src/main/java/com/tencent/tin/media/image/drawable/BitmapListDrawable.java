/*
 * Base for drawables made of several bitmaps; subclasses decide the layout and report their bytes
 * through one abstract call.
 */
package com.tencent.tin.media.image.drawable;

import android.graphics.drawable.Drawable;

/**
 * A drawable made of several bitmaps (e.g. frames); configure() lays them out and returns the bytes
 * they hold.
 */
public abstract class BitmapListDrawable extends Drawable
{
  public abstract int configure();
}
