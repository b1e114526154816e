/*
 * Lets the user choose a crop region of a picture drawn by TransformImageView. onDraw dims
 * everything outside cropRect and outlines it in white, and translateBounded clamps panning so the
 * picture keeps covering that frame. getCroppedRect maps the frame back through the inverse image
 * matrix into the drawable's own pixel coordinates. Initial placement comes from a
 * CropMatrixCalculator built on this view, and touches go to a CropTouchListener once a gesture
 * controller is set.
 */
package com.tencent.tin.widget.imageView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;

public class CropImageView extends TransformImageView {
    /**
     * The crop frame, in view pixels. It is used for drawing, clamping and mapping back to picture
     * coordinates.
     */
    final Rect cropRect = new Rect();
    final Paint borderPaint = new Paint();
    TransformGestureController positionController;
    private boolean showBorder = true;

    public CropImageView(Context context) {
        this(context, null);
        initDefaults();
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDefaults();
    }

    @SuppressLint("NewApi")
    public CropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDefaults();
    }

    private void initDefaults() {

        clipRect.x = 0.25F;
        clipRect.y = 0.25F;
        clipRect.height = 0.5F;
        clipRect.width = 0.5F;
        setInitialImageShowStratege(new CropMatrixCalculator(this));
    }

    QUALEBEX.Rect clipRect = new QUALEBEX.Rect();

    /**
     * Keeps the passed object itself, so later changes made by the caller are visible here.
     */
    public void setClipRect(QUALEBEX.Rect clip) {
        clipRect = clip;
    }

    public void setImagePositionController(TransformGestureController controller) {
        positionController = controller;
        // A touch listener is installed only for a non-null controller; passing null leaves any
        // earlier listener in place.
        if (positionController != null)
            setOnTouchListener(new CropTouchListener(this));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (showBorder) {
            // Clipping with DIFFERENCE limits drawColor to the area outside cropRect, painting it
            // translucent black. restoreToCount then lifts the clip so the border can be drawn on
            // the frame itself.
            int saveCount = canvas.save();
            canvas.clipRect(cropRect, Region.Op.DIFFERENCE);
            canvas.drawColor(0x80000000);
            canvas.restoreToCount(saveCount);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(1);
            borderPaint.setColor(0xFFFFFFFF);
            // A white 1-pixel stroke; it is inset by one pixel on the left and right edges only.
            canvas.drawRect(cropRect.left + 1, cropRect.top, cropRect.right - 1, cropRect.bottom, borderPaint);
        }
    }

    /**
     * Moves the picture under the crop frame, but not so far that an edge of the picture comes
     * inside the frame.
     */
    @Override
    public void translateBounded(float deltaX, float deltaY) {
        RectF rect = getTransformRect();
        // Worked example: with a frame from 100 to 500 and a picture from 50 to 600, dx is limited
        // to the range -100 to 50. A request of 80 becomes 50, which puts the picture's left edge
        // on the frame's left edge.
        float dx = Math.min(Math.max(deltaX, cropRect.right - rect.right), cropRect.left - rect.left);
        float dy = Math.min(Math.max(deltaY, cropRect.bottom - rect.bottom), cropRect.top - rect.top);
        translate(dx, dy);
    }

    public Rect getCroppedRect() {
        // Returns null when there is no drawable.
        Rect result = null;
        if (getDrawable() != null) {
            int drawableWidth = getDrawable().getIntrinsicWidth();
            int drawableHeight = getDrawable().getIntrinsicHeight();
            result = new Rect(0, 0, drawableWidth, drawableHeight);
            RectF tempSrc = new RectF(cropRect.left, cropRect.top, cropRect.right, cropRect.bottom);
            Matrix inverse = new Matrix();
            getImageMatrix().invert(inverse);
            inverse.mapRect(tempSrc);
            // The mapped frame is rounded to whole drawable pixels and replaces the full-drawable
            // rectangle set above.
            result.set(Math.round(tempSrc.left),
                    Math.round(tempSrc.top),
                    Math.round(tempSrc.right),
                    Math.round(tempSrc.bottom));
        }
        return result;
    }
}
