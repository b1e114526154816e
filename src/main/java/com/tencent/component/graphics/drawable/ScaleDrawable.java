/*
 * Wrapper that draws the inner drawable at its intrinsic size, scaled by canvas transforms so it
 * covers this drawable's bounds. The pivot chooses which part of the overflow is shown.
 * onBoundsChange is left empty so the container's bounds never reach the inner drawable; instead,
 * draw sets the inner bounds itself on every frame.
 */
package com.tencent.component.graphics.drawable;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;

/**
 * Draws another drawable scaled into its bounds. CROP_BY_PIVOT scales it to cover the bounds and
 * cuts off what sticks out; the pivot (0 to 1 on each axis) says which part stays: 0 keeps the
 * left/top, 0.5 the middle, 1 the right/bottom.
 */
public class ScaleDrawable extends DrawableWrapper
{
  public enum ScaleType
  {
    CROP_BY_PIVOT
  }

  private final ScaleType scaleType;
  private float pivotX;
  /**
   * The pivot fields start at 0, so the left and top edges are kept until setPivot is called.
   */
  private float pivotY;

  public ScaleDrawable(Drawable drawable, ScaleType scaleType)
  {
    super(drawable);
    this.scaleType = scaleType;
  }

  /**
   * Values outside 0 to 1 are accepted here and clamped when drawing.
   */
  public void setPivot(float x, float y)
  {
    this.pivotX = x;
    this.pivotY = y;
    invalidateSelf();
  }

  public ScaleType getScaleType()
  {
    return scaleType;
  }

  @Override
  protected void onBoundsChange(Rect bounds)
  {
    // The inner drawable keeps its own size; draw() scales it.
  }

  @Override
  public void draw(Canvas canvas)
  {
    Drawable inner = getDrawable();
    if (inner == null)
    {
      return;
    }
    Rect bounds = getBounds();
    int dw = inner.getIntrinsicWidth();
    int dh = inner.getIntrinsicHeight();
    // An unknown (non-positive) intrinsic size or empty bounds leaves nothing to scale, so the
    // inner drawable is simply stretched over the bounds.
    if (dw <= 0 || dh <= 0 || bounds.isEmpty())
    {
      inner.setBounds(bounds);
      inner.draw(canvas);
      return;
    }
    // The larger ratio makes both sides cover the bounds. For example, a 200x100 inner drawable in
    // 100x100 bounds gives max(0.5, 1) = 1, so it is drawn 200x100.
    float scale = Math.max((float) bounds.width() / dw, (float) bounds.height() / dh);
    float sw = dw * scale;
    float sh = dh * scale;
    // The overflow is negative, so dx shifts the image left. In the example above, a pivot of 0.5
    // gives (100-200)*0.5 = -50 and shows the middle, while a pivot of 1 gives -100 and shows the
    // right edge.
    float dx = (bounds.width() - sw) * clamp(pivotX);
    float dy = (bounds.height() - sh) * clamp(pivotY);
    int save = canvas.save();
    // Clipping to the bounds hides the overflow that the translation pushes outside.
    canvas.clipRect(bounds);
    canvas.translate(bounds.left + dx, bounds.top + dy);
    canvas.scale(scale, scale);
    inner.setBounds(0, 0, dw, dh);
    inner.draw(canvas);
    canvas.restoreToCount(save);
  }

  private static float clamp(float v)
  {
    return v < 0 ? 0 : (v > 1 ? 1 : v);
  }
}
