package com.tencent.tin.media.image;

import android.graphics.drawable.Drawable;

import com.tencent.component.annotation.Public;

/**
 * Subclasses supply process(); processDrawable() decides what happens when process() returns null.
 */
@Public
public abstract class ImageProcessor
{
  @Public
  public abstract Drawable process(Drawable drawable);

  /**
   * The mode is part of ImageRequest's hashes, so processors with different modes give different
   * cache hashes.
   */
  public int getMode()
  {
    return 1;
  }

  // In mode 5 a null result discards the drawable; otherwise a null result keeps the original.
  final Drawable processDrawable(Drawable drawable)
  {
    if (drawable == null)
    {
      drawable = null;
    }
    else
    {
      Drawable processed = process(drawable);
      if ((getMode() == 5) && (processed == null))
      {
        drawable = null;
      }
      else
      {
        if (processed != null)
          drawable = processed;
      }
    }
    return drawable;
  }
}
