/*
 * Crops a drawable to a fixed width and height around the pivot inherited from
 * PivotScaleProcessor. A bitmap-backed drawable is redrawn right away into a new bitmap of the
 * target size. Any other drawable is wrapped in a pivot-cropping ScaleDrawable of that size. A
 * zero or negative size returns the input unchanged.
 */
package com.tencent.tin.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.tencent.component.graphics.drawable.BitmapDrawableWrapper;
import com.tencent.component.graphics.drawable.FixedSizeDrawable;
import com.tencent.component.graphics.drawable.ScaleDrawable;
import com.tencent.component.graphics.drawable.SimpleBitmapDrawable;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.ColorIds;
import com.tencent.tin.common.util.MatrixUtil;

public class BitmapCropProcessor extends PivotScaleProcessor
{
  private static final Paint paint = new Paint(7);

  private final int width;
  private final int height;
  private final Path clipPath = new Path();
  private static int highlightColor = AppContext.getResources2().getColor(ColorIds.color_b2);
  private RectF clipRect = new RectF();

  /**
   * w and h give the output size in pixels; the pivot stays at the inherited 0,0 until setPivot is
   * called.
   */
  public BitmapCropProcessor(int w, int h)
  {
    this.width = w;
    this.height = h;
  }

  public BitmapCropProcessor(int w, int h, float pivotX, float pivotY) {
    this(w, h);
    setPivot(pivotX, pivotY);
  }

  public Drawable process(Drawable drawable)
  {
    // Both sizes must be positive, otherwise the input drawable comes back untouched.
    if ((this.width > 0) && (this.height > 0))
    {
      if ((drawable instanceof BitmapDrawableWrapper))
      {
        try
        {
          Bitmap src = ((BitmapDrawableWrapper)drawable).getBitmap();
          // RGB_565 stores no alpha channel, so the result has no transparency.
          Bitmap dst = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.RGB_565);
          Canvas canvas = new Canvas(dst);
          Matrix matrix = new Matrix();
          // The matrix scales and translates the source to fill width x height, and CROP_BY_PIVOT
          // uses pivotX and pivotY to choose which part is cut away.
          MatrixUtil.configureMatrix(
                  matrix,
                  ScaleDrawable.ScaleType.CROP_BY_PIVOT,
                  src.getWidth(),
                  src.getHeight(),
                  this.width,
                  this.height,
                  this.pivotX,
                  this.pivotY);

          canvas.drawBitmap(src, matrix, paint);

          // The source bitmap is recycled here, so the caller's drawable must not be drawn again
          // after process returns.
          if (!src.isRecycled())
            src.recycle();

          return new SimpleBitmapDrawable(dst);
        }
        catch (OutOfMemoryError e)
        {
          // Running out of memory while allocating or drawing returns null instead of a drawable,
          // so callers must handle a null result.
          e.printStackTrace();
          return null;
        }
      }

      // A drawable that is not bitmap-backed is not copied: the crop is applied when it is drawn,
      // inside a FixedSizeDrawable of width x height.
      ScaleDrawable sd = new ScaleDrawable(drawable, ScaleDrawable.ScaleType.CROP_BY_PIVOT);
      sd.setBounds(0, 0, this.width, this.height);
      sd.setPivot(this.pivotX, this.pivotY);
      return new FixedSizeDrawable(sd, this.width, this.height);
    }

    return drawable;
  }
}
