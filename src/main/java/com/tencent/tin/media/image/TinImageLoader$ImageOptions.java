package com.tencent.tin.media.image;

import android.graphics.Bitmap;

import com.tencent.component.annotation.Public;

/**
 * Field defaults here must match the values Options.recycle() restores.
 */
@Public
public class TinImageLoader$ImageOptions implements Cloneable
{
  public static final Bitmap.Config DEFAULT_CONFIG = Bitmap.Config.RGB_565;
  public static final BitmapProcessor DEFAULT_PROCESSOR = null;
  public boolean cacheInMemory = true;
  public boolean cacheOnDisk = true;
  public boolean keepAspect = false;
  public Bitmap.Config decodeConfig = DEFAULT_CONFIG;
  public BitmapProcessor displayer = DEFAULT_PROCESSOR;
  public boolean forceReload = false;
  public int maxHeight = -1;
  public int maxWidth = -1;
  public boolean skipMemory = false;

  /**
   * Identity equality, made final so Options cannot change it; ImageRequest compares option fields
   * one by one instead.
   */
  @Override
  public final boolean equals(Object paramObject)
  {
    return super.equals(paramObject);
  }

  @Override
  public final int hashCode()
  {
    return super.hashCode();
  }
}
