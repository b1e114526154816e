/*
 * Draws its drawable through the product of two matrices: baseMatrix fits the drawable, centered,
 * into the view, and userMatrix holds the pan and zoom on top of it; the product is set as the
 * image matrix after every change. Pans are clamped so a larger image keeps covering the view and
 * a smaller one stays centered, and the edge flags translateBy returns tell the gesture code which
 * sides have been reached. Zooms rescale userMatrix about a focus point and then re-clamp.
 */
package com.tencent.tin.module.photo_selector.views;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.tencent.tin.module.photo_selector.grouping.TouchDispatcher;
import com.tencent.tin.module.photo_selector.grouping.TouchListener;
import com.tencent.tin.module.photo_selector.grouping.TransformGestureDetector;

/**
 * Image view that can be panned and zoomed by touch; the drawable is first fitted into the view,
 * and a zoom scale of 1 means fitted. Horizontal drags past its edges go to the ViewPager.
 */
public class MultiTransformImageView extends ImageView
{
  /**
   * Bit flags OR-ed together by translateBy; all four edges give 1 | 2 | 4 | 8 = 15.
   */
  public static final int EDGE_LEFT = 1;
  public static final int EDGE_RIGHT = 2;
  public static final int EDGE_TOP = 4;
  public static final int EDGE_BOTTOM = 8;

  private final Matrix baseMatrix = new Matrix();
  private final Matrix userMatrix = new Matrix();
  private final Matrix drawMatrix = new Matrix();
  /**
   * Reused by getTransformRect, so the rect it returns is overwritten by the next call and must
   * not be kept.
   */
  private final RectF rect = new RectF();
  private final TransformGestureDetector detector;
  private ViewPager viewPager;
  /**
   * False by default: until setTransformEnabled(true) every touch goes straight to ImageView.
   */
  private boolean transformEnabled = false;
  /**
   * Fixed at 1 and 3 and only read through the getters here; zoomAt takes any scale it is given.
   */
  private float minZoomScale = 1.0f;
  private float maxZoomScale = 3.0f;

  public MultiTransformImageView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    // The MATRIX scale type is what makes setImageMatrix take effect.
    setScaleType(ScaleType.MATRIX);
    this.detector = new TransformGestureDetector(context);
  }

  public void setViewPager(ViewPager viewPager)
  {
    this.viewPager = viewPager;
  }

  public ViewPager getViewPager()
  {
    return this.viewPager;
  }

  public void setOnGestureListener(TouchDispatcher listener)
  {
    this.detector.setListener(listener);
  }

  public void setOnDoubleTapListener(TouchListener listener)
  {
    this.detector.setDoubleTapListener(listener);
  }

  public void setIsLongpressEnabled(boolean enabled)
  {
    this.detector.setLongPressEnabled(enabled);
  }

  public void setTransformEnabled(boolean enabled)
  {
    this.transformEnabled = enabled;
    this.detector.setZoomEnabled(enabled);
  }

  public float getMinZoomScale()
  {
    return this.minZoomScale;
  }

  public float getMaxZoomScale()
  {
    return this.maxZoomScale;
  }

  public float getZoomScale()
  {
    // Reads userMatrix alone, so 1 means fitted whatever baseMatrix does; zooms are uniform, so
    // the x scale stands for both axes.
    float[] values = new float[9];
    this.userMatrix.getValues(values);
    return values[Matrix.MSCALE_X];
  }

  /**
   * The drawable's bounds as shown on screen, or null without a drawable.
   */
  public RectF getTransformRect()
  {
    Drawable drawable = getDrawable();
    if (drawable == null)
      return null;
    // Maps the intrinsic bounds through base then user matrix: a 100x50 drawable in a 200x200 view
    // is fitted at scale 2 to (0,50)-(200,150).
    this.rect.set(0.0f, 0.0f, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    getDrawMatrix().mapRect(this.rect);
    return this.rect;
  }

  /**
   * Pans by (dx, dy) as far as the image still covers the view, and returns the EDGE_ flags of the
   * sides the image now rests against.
   */
  public int translateBy(float deltaX, float deltaY)
  {
    RectF bounds = getTransformRect();
    // Without a drawable all four flags are returned, so callers see the image against every side.
    if (bounds == null)
      return EDGE_LEFT | EDGE_RIGHT | EDGE_TOP | EDGE_BOTTOM;
    float dx = clampDelta(deltaX, bounds.left, bounds.right, getWidth());
    float dy = clampDelta(deltaY, bounds.top, bounds.bottom, getHeight());
    this.userMatrix.postTranslate(dx, dy);
    applyMatrix();
    bounds = getTransformRect();
    int edges = 0;
    // The half pixel of slack absorbs float rounding, so an edge within 0.5 of the view counts as
    // reached; a centered image that fits an axis reports both edges on it.
    if (bounds.left >= -0.5f)
      edges |= EDGE_LEFT;
    if (bounds.right <= getWidth() + 0.5f)
      edges |= EDGE_RIGHT;
    if (bounds.top >= -0.5f)
      edges |= EDGE_TOP;
    if (bounds.bottom <= getHeight() + 0.5f)
      edges |= EDGE_BOTTOM;
    return edges;
  }

  /**
   * One axis's shift. If the image fits, delta is ignored and the centering shift is returned:
   * start 50, end 150, size 200 gives 50 - 50 = 0. Otherwise the leading or trailing edge is
   * stopped at the view: start -100, end 300, size 200, delta 150 gives 100, so the left edge
   * lands at 0.
   */
  private static float clampDelta(float delta, float start, float end, int size)
  {
    if (end - start <= size)
      return (size - (end - start)) / 2.0f - start;
    if (start + delta > 0.0f)
      return -start;
    if (end + delta < size)
      return size - end;
    return delta;
  }

  /**
   * Zooms to the scale around the point (x, y) at once.
   */
  public void zoomAt(float scale, float focusX, float focusY)
  {
    // Scales by the ratio to the current scale, e.g. from 1.5 to 2 posts 2 / 1.5, about 1.33;
    // translateBy(0, 0) then recenters or pulls the edges back.
    float factor = scale / getZoomScale();
    this.userMatrix.postScale(factor, factor, focusX, focusY);
    applyMatrix();
    translateBy(0.0f, 0.0f);
  }

  /**
   * Zooms to the scale around the point (x, y) over the given milliseconds.
   */
  public void zoomTo(final float scale, final float focusX, final float focusY, final float duration)
  {
    // Captured once, so each frame moves linearly from the starting scale, not from the previous
    // frame's.
    final float startScale = getZoomScale();
    final long startTime = System.currentTimeMillis();
    post(new Runnable()
    {
      @Override
      public void run()
      {
        // Elapsed milliseconds over duration, capped at 1 so the last frame lands exactly on
        // scale.
        float t = Math.min(1.0f, (System.currentTimeMillis() - startTime) / duration);
        zoomAt(startScale + (scale - startScale) * t, focusX, focusY);
        // Re-posts itself to the view's queue until t reaches 1, one step per run.
        if (t < 1.0f)
          post(this);
      }
    });
  }

  /**
   * Back to the fitted image: no pan, zoom scale 1.
   */
  public void resetTransform()
  {
    this.userMatrix.reset();
    applyMatrix();
  }

  @Override
  public void setImageDrawable(Drawable drawable)
  {
    super.setImageDrawable(drawable);
    // ImageView's constructor can call this before this class's fields are assigned, so userMatrix
    // may still be null here.
    if (this.userMatrix == null)
      return;
    // A new drawable drops any pan and zoom and is fitted again.
    this.userMatrix.reset();
    updateBaseMatrix();
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh)
  {
    super.onSizeChanged(w, h, oldw, oldh);
    // Refits for the new size but keeps userMatrix, so pan and zoom carry over onto the new fit.
    updateBaseMatrix();
  }

  private void updateBaseMatrix()
  {
    Drawable drawable = getDrawable();
    this.baseMatrix.reset();
    // Without a drawable, a laid-out size or positive intrinsic sizes (a color drawable reports
    // -1), baseMatrix stays identity.
    if (drawable != null && getWidth() > 0 && getHeight() > 0 && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0)
    {
      RectF src = new RectF(0.0f, 0.0f, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
      RectF dst = new RectF(0.0f, 0.0f, getWidth(), getHeight());
      // CENTER scales uniformly to fit inside the view and centers the result, leaving a margin on
      // one axis.
      this.baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
    }
    applyMatrix();
  }

  private Matrix getDrawMatrix()
  {
    this.drawMatrix.set(this.baseMatrix);
    // userMatrix is applied after baseMatrix, so pan and zoom work in view pixels, not drawable
    // pixels.
    this.drawMatrix.postConcat(this.userMatrix);
    return this.drawMatrix;
  }

  private void applyMatrix()
  {
    setImageMatrix(getDrawMatrix());
  }

  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    // The detector sees touches only while transforming is on; what it does not consume goes to
    // ImageView's own handling.
    if (this.transformEnabled && this.detector.onTouchEvent(this, event))
      return true;
    return super.onTouchEvent(event);
  }
}
