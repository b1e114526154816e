/*
 * Receives a loaded drawable and, only when it is a BitmapDrawable, shows it in the media layout's
 * exif icon, making the icon visible and redrawing it. Any other drawable, including null, is
 * ignored and the icon keeps its current state.
 */
package com.tencent.tin.template.widget;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.tencent.tin.template.gear.DrawableCallback;

class CoverDrawableCallback extends DrawableCallback {

    final MediaLayout layout;

    CoverDrawableCallback(MediaLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onDrawable(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            layout.exifIcon.setVisibility(View.VISIBLE);
            layout.exifIcon.setImageDrawable(bitmapDrawable);
            layout.exifIcon.invalidate();
        }
    }
}
