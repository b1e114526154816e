/*
 * Wrapper that clips the inner drawable to a rounded rectangle covering its current bounds on
 * every draw. The Path and RectF are reused across draws rather than allocated each frame.
 */
package com.tencent.component.graphics.drawable;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;

/**
 * Draws another drawable clipped to a rectangle with rounded corners (8 radii, as for
 * Path.addRoundRect).
 */
public class RoundCornerDrawable extends DrawableWrapper
{
  private final float[] radii;
  private final Path path = new Path();
  private final RectF rect = new RectF();

  public RoundCornerDrawable(Drawable drawable, float[] radii)
  {
    super(drawable);
    // The array is kept by reference, not copied, so later changes the caller makes to it show on
    // the next draw.
    this.radii = radii;
  }

  @Override
  public void draw(Canvas canvas)
  {
    // Fewer than eight radii cannot describe the four corners, so the inner drawable is drawn
    // without clipping.
    if (radii == null || radii.length < 8)
    {
      super.draw(canvas);
      return;
    }
    rect.set(getBounds());
    path.reset();
    path.addRoundRect(rect, radii, Path.Direction.CW);
    // Saving and restoring to this count keeps the clip from leaking into whatever the canvas
    // draws next.
    int save = canvas.save();
    canvas.clipPath(path);
    super.draw(canvas);
    canvas.restoreToCount(save);
  }
}
