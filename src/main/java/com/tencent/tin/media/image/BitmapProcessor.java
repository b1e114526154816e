/*
 * Decode hook: ImageLoaderEngine.decode shows the returned bitmap, or keeps the original when null
 * is returned.
 */
package com.tencent.tin.media.image;

import android.graphics.Bitmap;

/**
 * Changes a decoded bitmap before it is shown (ImageOptions.displayer).
 */
public abstract class BitmapProcessor
{
  public abstract Bitmap process(Bitmap bitmap);
}
