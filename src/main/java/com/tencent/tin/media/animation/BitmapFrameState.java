/*
 * Shared constant state for bitmap frame drawables: it holds the bitmap, configuration mask,
 * target density and paint, and creates BitmapFrameDrawable instances that all refer back to this
 * state.
 */
package com.tencent.tin.media.animation;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

final class BitmapFrameState extends Drawable.ConstantState {
    Bitmap bitmap;
    int changingConfigurations;
    int targetDensity = DisplayMetrics.DENSITY_DEFAULT;
    Paint paint;

    BitmapFrameState(final Bitmap bitmap) {
        this.bitmap = bitmap;
        // Filtering smooths the bitmap when scaled and dithering reduces banding on low-colour
        // surfaces.
        this.paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
    }

    /**
     * The copy points at the same bitmap but gets its own Paint copy, so changing one state's
     * paint leaves the other unchanged.
     */
    BitmapFrameState(final BitmapFrameState copy) {
        this(copy.bitmap);
        this.changingConfigurations = copy.changingConfigurations;
        this.targetDensity = copy.targetDensity;
        this.paint = new Paint(copy.paint);
    }

    @Override
    public Drawable newDrawable() {
        return new BitmapFrameDrawable(this, null);
    }

    @Override
    public Drawable newDrawable(final Resources res) {
        return new BitmapFrameDrawable(this, res);
    }

    @Override
    public int getChangingConfigurations() {
        return changingConfigurations;
    }
    
}
