/*
 * Immutable pair of a frame bitmap and its display delay in milliseconds; AnimatedImage drops
 * frames whose bitmap is null.
 */
package com.tencent.component.cache.image.data;

import android.graphics.Bitmap;

/**
 * One frame of an animation and how long it shows, in milliseconds.
 */
public class ImageFrame
{
  public final Bitmap bitmap;
  public final int delay;

  public ImageFrame(Bitmap bitmap, int delay)
  {
    this.bitmap = bitmap;
    this.delay = delay;
  }
}
