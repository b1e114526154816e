/*
 * Receives a loaded drawable and, only when it is a BitmapDrawable, sizes layout.viewCountIcon so
 * its width keeps the image's aspect ratio, then shows the image and redraws the icon. Any other
 * drawable type is ignored.
 */
package com.tencent.tin.template.widget;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.tencent.tin.template.gear.DrawableCallback;

class BoardImageLoadCallback extends DrawableCallback {
    final float ratio;
    final BoardInfoLayout layout;

    BoardImageLoadCallback(BoardInfoLayout layout2, float ratio2) {
        this.layout = layout2;
        this.ratio = ratio2;
    }

    @Override
    public void onDrawable(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            // The target density is set first so that the intrinsic sizes read on the next two
            // lines are already scaled to the screen.
            bitmapDrawable.setTargetDensity(this.layout.getResources().getDisplayMetrics());
            bitmapDrawable.setBounds(0, 0, bitmapDrawable.getIntrinsicWidth(), bitmapDrawable.getIntrinsicHeight());
            // The width is the intrinsic width times ratio over the intrinsic height, which treats
            // ratio as the icon's height. For example, a 40x20 image with ratio 30 gives a width
            // of 40*30/20 = 60.
            this.layout.viewCountIcon.getLayoutParams().width = (int) ((((float) bitmapDrawable.getIntrinsicWidth()) * this.ratio) / ((float) bitmapDrawable.getIntrinsicHeight()));
            this.layout.viewCountIcon.setImageDrawable(bitmapDrawable);
            this.layout.viewCountIcon.invalidate();
        }
    }
}
