package com.tencent.tin.media.image;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.tencent.component.utils.cache.MemoryLruCache;
import com.tencent.tin.media.image.drawable.BitmapListDrawable;
import com.tencent.tin.media.image.drawable.MeasuredDrawable;
import com.tencent.tin.media.image.drawable.SizedImageDrawable;

/**
 * Entry sizes are in bytes, so the capacity passed to the constructor is a byte budget.
 */
class DrawableSizeCache extends MemoryLruCache<Integer, Drawable>
{
  final ImageLoaderEngine engine;

  DrawableSizeCache(ImageLoaderEngine paramImageLoaderEngine, int paramInt)
  {
    super(paramInt);
    this.engine = paramImageLoaderEngine;
  }

  @Override
  protected int sizeOf(Integer paramInteger, Drawable paramDrawable)
  {
    int i;
    if ((paramDrawable instanceof BitmapListDrawable))
    {
      i = ((BitmapListDrawable)paramDrawable).configure();
    }
    else if ((paramDrawable instanceof SizedImageDrawable))
    {
      i = ((SizedImageDrawable)paramDrawable).memorySize();
    }
    else if ((paramDrawable instanceof BitmapDrawable))
    {
      Bitmap localBitmap = ((BitmapDrawable)paramDrawable).getBitmap();
      i = localBitmap.getRowBytes() * localBitmap.getHeight();
    }
    else if ((paramDrawable instanceof MeasuredDrawable))
    {
      i = ((MeasuredDrawable)paramDrawable).applyDimensions();
    }
    else
    {
      // estimate as ARGB_8888 at the intrinsic size, at least 1x1
      int j = paramDrawable.getIntrinsicHeight();
      int m = paramDrawable.getIntrinsicWidth();
      i = (m >= 1 ? m : 1) * (j < 1 ? 1 : j) * 4;
    }
    return i;
  }
}
