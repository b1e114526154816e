package com.tencent.tin.template.widget;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.tencent.tin.template.gear.DrawableCallback;

/**
 * Shows the loaded EXIF icon of a PhotoLayout.
 */
class ExifLoadListener extends DrawableCallback {
    final PhotoLayout layout;

    ExifLoadListener(PhotoLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onDrawable(Drawable drawable) {
        if (drawable != null) {
            this.layout.exifIcon.setImageDrawable(drawable);
            this.layout.exifIcon.setVisibility(View.VISIBLE);
        }
    }
}
