/*
 * Drawable callback that puts a loaded drawable into the location layout's icon view; a null
 * drawable leaves the current icon in place.
 */
package com.tencent.tin.template.widget;

import android.graphics.drawable.Drawable;

import com.tencent.tin.template.gear.DrawableCallback;

/**
 * Shows the loaded location icon.
 */
class LbsImageCallback extends DrawableCallback {
    final LbsLayout layout;

    LbsImageCallback(LbsLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onDrawable(Drawable drawable) {
        if (drawable != null) {
            this.layout.iconView.setImageDrawable(drawable);
        }
    }
}
