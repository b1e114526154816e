/*
 * Shows a drawable through an image matrix that joins a base placement with the user's zoom, pan
 * and rotation. resetMatrix asks the calculator for baseMatrix whenever the drawable, the view
 * size or the calculator changes, then copies it into drawMatrix. applyScale, translate and rotate
 * post their changes onto drawMatrix and install it again. Zoom is always read as the scale of
 * drawMatrix divided by the scale of baseMatrix, so it stays relative to the first placement, and
 * every change ends in onTransformChanged.
 */
package com.tencent.tin.widget.imageView;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;

/**
 * An image view whose picture can be zoomed and moved through its image matrix. A drawable is first
 * placed by the ImageMatrixCalculator (fit centre unless another is set); the zoom scale is then
 * relative to that placement, within [min, max].
 */
public class TransformImageView extends ImageView {
    final Interpolator interpolator = new DecelerateInterpolator();
    /**
     * Holds the calculator's placement alone; only resetMatrix writes it, and setRotate and the
     * zoom ratio read it.
     */
    private final Matrix baseMatrix = new Matrix();
    /**
     * Holds the base placement plus every zoom, pan and rotation since the last reset; it is
     * changed in place and then installed with setImageMatrix.
     */
    private final Matrix drawMatrix = new Matrix();
    /**
     * getTransformRect reuses this rectangle, so each call overwrites the one an earlier call
     * returned.
     */
    private final RectF transformRect = new RectF();
    private ImageMatrixCalculator calculator = new FitCenterMatrixCalculator();
    private float minZoomScale = 1.0f;
    private float maxZoomScale = 4.0f;
    private boolean transformEnabled = true;

    public TransformImageView(Context context) {
        this(context, null);
    }

    public TransformImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The image matrix only takes effect with the MATRIX scale type, so both constructors set
        // it.
        setScaleType(ScaleType.MATRIX);
    }

    public TransformImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ScaleType.MATRIX);
    }

    /**
     * Sets how a new drawable is first placed in the view.
     */
    public void setInitialImageShowStratege(ImageMatrixCalculator calculator) {
        this.calculator = calculator;
        resetMatrix();
    }

    /**
     * While disabled, zooming and moving leave the picture where it is.
     */
    public void setTransformEnabled(boolean enabled) {
        this.transformEnabled = enabled;
    }

    public boolean isTransformEnabled() {
        return transformEnabled;
    }

    public void setScaleRange(float min, float max) {
        this.minZoomScale = min;
        this.maxZoomScale = max;
    }

    public float getMinZoomScale() {
        return minZoomScale;
    }

    public float getMaxZoomScale() {
        return maxZoomScale;
    }

    /**
     * The zoom relative to the initial placement: 1 as placed, 2 twice as large.
     */
    public float getZoomScale() {
        float base = baseScale();
        // Example: a large picture fitted at base scale 0.5 and then zoomed to a matrix scale of
        // 1.0 gives 1.0 / 0.5 = 2. With no base yet (scale 0), 1 is returned instead of dividing
        // by zero.
        return base == 0.0f ? 1.0f : matrixScale(drawMatrix) / base;
    }

    /**
     * Where the picture is drawn now, in view coordinates.
     */
    public RectF getTransformRect() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            transformRect.setEmpty();
            return transformRect;
        }
        // Maps the drawable's own bounds through drawMatrix; under a rotation this gives the
        // bounding box of the turned picture.
        transformRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawMatrix.mapRect(transformRect);
        return transformRect;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        resetMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetMatrix();
    }

    /**
     * Called after every change of the picture's placement (reset, pan, zoom, rotation).
     */
    protected void onTransformChanged() {
    }

    private void resetMatrix() {
        Drawable drawable = getDrawable();
        // Before layout the size is 0 and nothing is placed; onSizeChanged calls this again once
        // the view has a size.
        if (drawable == null || calculator == null || getWidth() == 0 || getHeight() == 0)
            return;
        int imageWidth = drawable.getIntrinsicWidth();
        int imageHeight = drawable.getIntrinsicHeight();
        // A drawable without an intrinsic size cannot be placed, so the previous matrix is kept.
        if (imageWidth <= 0 || imageHeight <= 0)
            return;
        calculator.computeMatrix(this, imageWidth, imageHeight, getWidth(), getHeight(), baseMatrix);
        drawMatrix.set(baseMatrix);
        setImageMatrix(drawMatrix);
        onTransformChanged();
    }

    private float baseScale() {
        return matrixScale(baseMatrix);
    }

    /**
     * The scale of a matrix, whatever its rotation.
     */
    private static float matrixScale(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        // For a rotation by t at scale s, the first column holds s·cos t and s·sin t, so their
        // hypotenuse is s for any t.
        return (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
    }

    /**
     * Sets the zoom (relative to the initial placement) around a point of the view.
     */
    public void applyScale(float scale, float pivotX, float pivotY) {
        float current = getZoomScale();
        // A current zoom of zero would make the factor infinite, so nothing is changed.
        if (!transformEnabled || current == 0.0f)
            return;
        // The target is absolute: at zoom 2, asking for 3 posts a factor of 1.5 around the pivot.
        // zoomIn and zoomOut keep their targets inside the range, but this method takes the value
        // as given.
        float factor = scale / current;
        drawMatrix.postScale(factor, factor, pivotX, pivotY);
        setImageMatrix(drawMatrix);
        onTransformChanged();
        invalidate();
    }

    public void scaleTo(float scale, float pivotX, float pivotY) {
        applyScale(scale, pivotX, pivotY);
    }

    /**
     * Animates the zoom to scale around a point, over duration milliseconds.
     */
    public void zoomToPoint(float scale, float pivotX, float pivotY, float duration) {
        post(new TransformAnimator(this, System.currentTimeMillis(), duration, getZoomScale(), scale, pivotX, pivotY));
    }

    /**
     * Zooms one step (1.5 times) in or out around the centre, within the scale range.
     */
    public void zoomIn() {
        // Example: at zoom 3 with a maximum of 4 the target is min(4.5, 4) = 4; zoomOut at 1.2
        // with a minimum of 1 gives max(0.8, 1) = 1.
        zoomToPoint(Math.min(getZoomScale() * 1.5f, maxZoomScale), getWidth() / 2.0f, getHeight() / 2.0f, 200.0f);
    }

    public void zoomOut() {
        zoomToPoint(Math.max(getZoomScale() / 1.5f, minZoomScale), getWidth() / 2.0f, getHeight() / 2.0f, 200.0f);
    }

    /**
     * Turns the picture by degrees (clockwise) around the centre of the view.
     */
    public void rotate(float degrees) {
        // Unlike zooming and moving, rotation does not check transformEnabled.
        drawMatrix.postRotate(degrees, getWidth() / 2.0f, getHeight() / 2.0f);
        setImageMatrix(drawMatrix);
        onTransformChanged();
        invalidate();
    }

    /**
     * Places the picture as first shown, turned by degrees.
     */
    public void setRotate(int degrees) {
        // Starting again from baseMatrix drops any zoom and pan as well as the earlier rotation.
        drawMatrix.set(baseMatrix);
        rotate(degrees);
    }

    public void translate(float deltaX, float deltaY) {
        if (!transformEnabled)
            return;
        drawMatrix.postTranslate(deltaX, deltaY);
        setImageMatrix(drawMatrix);
        onTransformChanged();
        invalidate();
    }

    /**
     * Moves the picture, but not so far that an edge comes inside the view while the picture is
     * larger than the view (a smaller picture stays centred on that axis).
     */
    public void translateBounded(float deltaX, float deltaY) {
        RectF rect = getTransformRect();
        float dx = boundedDelta(deltaX, rect.left, rect.right, getWidth());
        float dy = boundedDelta(deltaY, rect.top, rect.bottom, getHeight());
        translate(dx, dy);
    }

    private static float boundedDelta(float delta, float start, float end, int size) {
        float length = end - start;
        // When the picture is no larger than the view, the requested delta is ignored and the
        // picture is centred. Example: size 100 and a span from 10 to 70 give (100 − 60) / 2 − 10
        // = 10.
        if (length <= size)
            return (size - length) / 2.0f - start;
        // For a larger picture spanning −50 to 150 in a view of 100, a delta of 80 would bring the
        // left edge inside, so 50 is returned and the edge stops at 0. A delta of −80 likewise
        // returns −50, stopping the right edge at 100.
        if (start + delta > 0.0f)
            return -start;
        if (end + delta < size)
            return size - end;
        return delta;
    }
}
