/*
 * Base for drawables that report their memory use, computed by subclasses in applyDimensions.
 */
package com.tencent.tin.media.image.drawable;

import android.graphics.drawable.Drawable;

/**
 * A drawable that works out its own memory size (in bytes) from its dimensions.
 */
public abstract class MeasuredDrawable extends Drawable
{
  public abstract int applyDimensions();
}
