/*
 * Wrapper that changes only the intrinsic size reported to layouts. Drawing and bounds still go
 * through DrawableWrapper to the inner drawable.
 */
package com.tencent.component.graphics.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;

/**
 * Shows another drawable but reports a fixed intrinsic size.
 */
public class FixedSizeDrawable extends DrawableWrapper
{
  private final int width;
  private final int height;

  /**
   * Width and height are stored as given and not checked, so zero or negative values are reported
   * as they are.
   */
  public FixedSizeDrawable(Drawable drawable, int width, int height)
  {
    super(drawable);
    this.width = width;
    this.height = height;
  }

  @Override
  public int getIntrinsicWidth()
  {
    return width;
  }

  @Override
  public int getIntrinsicHeight()
  {
    return height;
  }
}
