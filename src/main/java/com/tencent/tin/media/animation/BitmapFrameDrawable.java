/*
 * Draws one animation frame by stretching the state's bitmap over the drawable's bounds, with
 * alpha and color filter changes going to the state's paint. The bitmap and paint live in the
 * shared BitmapFrameState, and getConstantState hands that same state back, so every drawable
 * built from it draws with the same paint.
 */
package com.tencent.tin.media.animation;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * One frame of a frame animation: draws the shared bitmap of its BitmapFrameState over its bounds,
 * sized for the target density (the resources' density when given).
 */
final class BitmapFrameDrawable extends Drawable {
    private final BitmapFrameState state;
    private final int targetDensity;

    BitmapFrameDrawable(BitmapFrameState state, Resources res) {
        this.state = state;
        // Without resources, the density stored in the state is used, so the intrinsic size then
        // follows that density rather than the display's.
        this.targetDensity = res != null ? res.getDisplayMetrics().densityDpi : state.targetDensity;
    }

    @Override
    public void draw(Canvas canvas) {
        if (state.bitmap != null) {
            canvas.drawBitmap(state.bitmap, null, getBounds(), state.paint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        // -1 tells layout there is no intrinsic size when no bitmap is set; otherwise the size is
        // scaled from the bitmap's density to targetDensity, e.g. 100 px at 160 dpi becomes 200 px
        // at 320 dpi.
        return state.bitmap == null ? -1 : state.bitmap.getScaledWidth(targetDensity);
    }

    @Override
    public int getIntrinsicHeight() {
        return state.bitmap == null ? -1 : state.bitmap.getScaledHeight(targetDensity);
    }

    @Override
    public void setAlpha(int alpha) {
        // The paint belongs to the shared state, so this alpha also applies to every other
        // drawable using the same state.
        state.paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        state.paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Reports opaque only for a bitmap without alpha drawn at full alpha 255; a missing bitmap
        // counts as translucent because nothing covers the bounds.
        return state.bitmap == null || state.bitmap.hasAlpha() || state.paint.getAlpha() < 255 ? PixelFormat.TRANSLUCENT : PixelFormat.OPAQUE;
    }

    @Override
    public int getChangingConfigurations() {
        return super.getChangingConfigurations() | state.changingConfigurations;
    }

    @Override
    public ConstantState getConstantState() {
        return state;
    }
}
