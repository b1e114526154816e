/*
 * Image view for the crop screen that dims the image outside a centered circular window, rings
 * that window in white, and produces the cropped bitmap. onLayout sizes the window from the
 * activity's cropSize and gives it to the gesture controller as bounds. getCroppedBitmap either
 * snapshots the view or copies the window's region from the source bitmap, depending on whether
 * the activity set a target width or height.
 */
package com.tencent.tin.module.module_profile.profile.controller;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.AttributeSet;

import com.tencent.tin.widget.imageView.TransformImageView;

class CropOverlayView extends TransformImageView {
    final Rect cropRect;
    final Paint borderPaint;
    // false while rendering the crop result so the mask and border are left out
    boolean drawOverlay;
    final PhotoCropActivity activity;

    public CropOverlayView(PhotoCropActivity photoCropActivity, Context context) {
        this(photoCropActivity, context, null);
    }

    public CropOverlayView(PhotoCropActivity photoCropActivity, Context context, AttributeSet attrs) {
        super(context, attrs);
        this.activity = photoCropActivity;
        this.cropRect = new Rect();
        this.borderPaint = new Paint();
        this.drawOverlay = true;
        // clipPath is not supported on hardware-accelerated canvases before API 18, so on API 11
        // to 17 the view uses a software layer; 1 is View.LAYER_TYPE_SOFTWARE.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(1, null);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The window is a cropSize square centered in the view and is recomputed on every layout;
        // for example, width 1080 and cropSize 800 give left 140 and right 940.
        this.cropRect.left = (getWidth() - this.activity.cropSize) / 2;
        this.cropRect.right = (this.activity.cropSize + getWidth()) / 2;
        this.cropRect.top = (getHeight() - this.activity.cropSize) / 2;
        this.cropRect.bottom = (this.activity.cropSize + getHeight()) / 2;
        this.activity.gestureController.setBounds(this.cropRect);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.drawOverlay) {
            int count = canvas.save();
            Path path = new Path();
            path.addCircle((float) ((this.cropRect.left + this.cropRect.right) / 2), (float) ((this.cropRect.top + this.cropRect.bottom) / 2), (float) (this.cropRect.width() / 2), Path.Direction.CW);
            // DIFFERENCE keeps only the area outside the circle, so the window stays clear;
            // Integer.MIN_VALUE as a color is 0x80000000, which is black at half alpha.
            canvas.clipPath(path, Region.Op.DIFFERENCE);
            canvas.drawColor(Integer.MIN_VALUE);
            // The clip is restored before the ring is drawn so the stroke is not clipped.
            canvas.restoreToCount(count);
            this.borderPaint.setStyle(Paint.Style.STROKE);
            this.borderPaint.setAntiAlias(true);
            this.borderPaint.setStrokeWidth(2.0f);
            // -1 is 0xFFFFFFFF, which is opaque white.
            this.borderPaint.setColor(-1);
            canvas.drawCircle((float) ((this.cropRect.left + this.cropRect.right) / 2), (float) ((this.cropRect.top + this.cropRect.bottom) / 2), (float) (this.cropRect.width() / 2), this.borderPaint);
        }
    }

    public Bitmap getCroppedBitmap() {
        Bitmap cropped = null;
        if (getDrawable() != null) {
            // With no target size set, the result is a cropSize square rendered at screen
            // resolution.
            if (this.activity.cropWidth == 0 && this.activity.cropHeight == 0) {
                cropped = Bitmap.createBitmap(this.activity.cropSize, this.activity.cropSize, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(cropped);
                int translateX = (getWidth() - this.activity.cropSize) / 2;
                int translateY = (getHeight() - this.activity.cropSize) / 2;
                // Moves the window's top-left corner to the bitmap origin; with the numbers above,
                // translateX is 140.
                canvas.translate((float) (-translateX), (float) (-translateY));
                this.drawOverlay = false;
                draw(canvas);
                this.drawOverlay = true;
                canvas.translate((float) translateX, (float) translateY);
            } else {
                int dw = getDrawable().getIntrinsicWidth();
                int dh = getDrawable().getIntrinsicHeight();
                int imgW = this.activity.cropWidth;
                Rect cropSize = new Rect(0, 0, dw, dh);
                RectF region = new RectF((float) this.cropRect.left, (float) this.cropRect.top, (float) this.cropRect.right, (float) this.cropRect.bottom);
                Matrix matrix = new Matrix();
                // The inverted image matrix maps the on-screen window into drawable coordinates,
                // so the source rect follows the current pan and zoom.
                getImageMatrix().invert(matrix);
                matrix.mapRect(region);
                cropSize.set(Math.round(region.left), Math.round(region.top), Math.round(region.right), Math.round(region.bottom));
                // The output is square, with a side equal to the smallest of the region width,
                // cropWidth and cropHeight; for example, 1200, 640 and 480 give 480.
                int max = Math.min(Math.min(cropSize.width(), this.activity.cropWidth), this.activity.cropHeight);
                Rect dstRect = new Rect(0, 0, max, max);
                BitmapDrawable drawable = (BitmapDrawable) getDrawable();
                if (drawable != null) {
                    Bitmap originalBitmap = drawable.getBitmap();
                    if (originalBitmap != null && !originalBitmap.isRecycled()) {
                        cropped = Bitmap.createBitmap(max, max, Bitmap.Config.ARGB_8888);
                        Canvas cavasForDrawCropBitmap = new Canvas(cropped);
                        // Adding 360 handles negative angles, so 0, 360 and -360 all skip
                        // rotation.
                        if ((this.activity.rotation + 360) % 360 != 0) {
                            PhotoCropActivity.rotateCanvas(cavasForDrawCropBitmap, max, max, this.activity.rotation);
                        }
                        // Paint flags 6 are FILTER_BITMAP_FLAG plus DITHER_FLAG, which give a
                        // smoother scaled copy.
                        cavasForDrawCropBitmap.drawBitmap(originalBitmap, cropSize, dstRect, new Paint(6));
                    }
                }
            }
        }
        // Null when there is no drawable, or when its bitmap is missing or recycled.
        return cropped;
    }
}
