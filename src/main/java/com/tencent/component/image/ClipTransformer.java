/*
 * Shrinks a bitmap drawable just enough to cover the requested size, then cuts a centred piece of
 * exactly that size into a new BitmapDrawable. It never scales up. Other drawable types, drawables
 * without a bitmap, and bitmaps that already fit within both sizes are returned unchanged. A
 * non-positive clip size on one side falls back to the bitmap's own size on that side.
 */
package com.tencent.component.image;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Cuts a bitmap drawable to a size around its centre (scaled down first to cover that size).
 */
final class ClipTransformer {
    private ClipTransformer() {
    }

    static Drawable clip(Drawable drawable, int clipWidth, int clipHeight) {
        if (!(drawable instanceof BitmapDrawable))
            return drawable;
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        if (bitmap == null)
            return drawable;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (clipWidth <= 0)
            clipWidth = width;
        if (clipHeight <= 0)
            clipHeight = height;
        if (width <= clipWidth && height <= clipHeight)
            return drawable;
        // For example, a 400x300 bitmap clipped to 100x100 gives scale max(0.25, 0.333) = 0.333.
        // It is scaled to 133x100, then cut at x = (133-100)/2 = 16, y = 0, into 100x100.
        float scale = Math.max((float) clipWidth / width, (float) clipHeight / height);
        // Capping at 1 means a side smaller than the clip is not enlarged. A 100x400 bitmap
        // clipped to 200x100 stays unscaled, and a centred 100x100 piece is cut from it, because
        // cw falls to the bitmap width.
        if (scale > 1.0F)
            scale = 1.0F;
        int scaledWidth = Math.max(clipWidth, Math.round(width * scale));
        int scaledHeight = Math.max(clipHeight, Math.round(height * scale));
        Bitmap scaled = scale < 1.0F ? Bitmap.createScaledBitmap(bitmap, Math.min(width, scaledWidth), Math.min(height, scaledHeight), true) : bitmap;
        int cw = Math.min(clipWidth, scaled.getWidth());
        int ch = Math.min(clipHeight, scaled.getHeight());
        Bitmap clipped = Bitmap.createBitmap(scaled, (scaled.getWidth() - cw) / 2, (scaled.getHeight() - ch) / 2, cw, ch);
        return new BitmapDrawable(null, clipped);
    }
}
