/*
 * Image load callback for a TagView: the loaded drawable is set on the label icon and also kept in
 * the view's iconDrawable field.
 */
package com.tencent.tin.template.widget;

import android.graphics.drawable.Drawable;

import com.tencent.tin.template.gear.DrawableCallback;

/**
 * Shows the loaded label icon of a TagView and keeps it for release.
 */
class TagViewImageCallback extends DrawableCallback {
    final TagView view;

    TagViewImageCallback(TagView view) {
        this.view = view;
    }

    @Override
    public void onDrawable(Drawable drawable) {
        this.view.iconDrawable = drawable;
        this.view.labelIcon.setImageDrawable(drawable);
    }
}
