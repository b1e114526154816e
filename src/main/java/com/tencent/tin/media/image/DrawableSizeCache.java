/*
 * LRU memory cache of drawables keyed by Integer, where each entry weighs an estimate of its
 * memory in bytes, so maxSize is in the same unit.
 */
package com.tencent.tin.media.image;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.tencent.component.utils.cache.MemoryLruCache;
import com.tencent.tin.media.image.drawable.BitmapListDrawable;
import com.tencent.tin.media.image.drawable.MeasuredDrawable;
import com.tencent.tin.media.image.drawable.SizedImageDrawable;

class DrawableSizeCache extends MemoryLruCache<Integer, Drawable>
{
  final ImageLoaderEngine engine;

  DrawableSizeCache(ImageLoaderEngine engine, int maxSize)
  {
    super(maxSize);
    this.engine = engine;
  }

  @Override
  protected int sizeOf(Integer key, Drawable drawable)
  {
    // The first matching type decides the size: list and sized drawables report their own size, a
    // plain bitmap counts row bytes times height, and measured drawables use applyDimensions.
    int i;
    if ((drawable instanceof BitmapListDrawable))
    {
      i = ((BitmapListDrawable)drawable).configure();
    }
    else if ((drawable instanceof SizedImageDrawable))
    {
      i = ((SizedImageDrawable)drawable).memorySize();
    }
    else if ((drawable instanceof BitmapDrawable))
    {
      Bitmap bitmap = ((BitmapDrawable)drawable).getBitmap();
      i = bitmap.getRowBytes() * bitmap.getHeight();
    }
    else if ((drawable instanceof MeasuredDrawable))
    {
      i = ((MeasuredDrawable)drawable).applyDimensions();
    }
    else
    {
      // estimate as ARGB_8888 at the intrinsic size, at least 1x1
      int j = drawable.getIntrinsicHeight();
      int m = drawable.getIntrinsicWidth();
      // For example, an intrinsic width of 100 and height of -1 counts as 100 * 1 * 4 = 400.
      i = (m >= 1 ? m : 1) * (j < 1 ? 1 : j) * 4;
    }
    return i;
  }
}
