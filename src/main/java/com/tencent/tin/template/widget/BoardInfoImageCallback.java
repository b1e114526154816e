/*
 * Drawable callback that, for bitmap drawables only, scales the bitmap to the display density and
 * sets the photo-count icon's layout width from its aspect ratio before showing it.
 */
package com.tencent.tin.template.widget;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.tencent.tin.template.gear.DrawableCallback;

/**
 * Sizes the photo-count icon so its width keeps the bitmap's aspect ratio at a height of ratio.
 */
class BoardInfoImageCallback extends DrawableCallback {
    final float ratio;
    final BoardInfoLayout layout;

    BoardInfoImageCallback(BoardInfoLayout layout2, float ratio2) {
        this.layout = layout2;
        this.ratio = ratio2;
    }

    @Override
    public void onDrawable(Drawable drawable) {
        // Any other drawable type, and null, leaves the icon unchanged.
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            // Density is set first, so the intrinsic sizes read below are in screen pixels.
            bitmapDrawable.setTargetDensity(this.layout.getResources().getDisplayMetrics());
            bitmapDrawable.setBounds(0, 0, bitmapDrawable.getIntrinsicWidth(), bitmapDrawable.getIntrinsicHeight());
            // A 40 by 20 bitmap with ratio 30 gives a width of 40 * 30 / 20 = 60; the int cast
            // truncates any fraction.
            this.layout.photoCountIcon.getLayoutParams().width = (int) ((((float) bitmapDrawable.getIntrinsicWidth()) * this.ratio) / ((float) bitmapDrawable.getIntrinsicHeight()));
            this.layout.photoCountIcon.setImageDrawable(bitmapDrawable);
            this.layout.photoCountIcon.invalidate();
        }
    }
}
