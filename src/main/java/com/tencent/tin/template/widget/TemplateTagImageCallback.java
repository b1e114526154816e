/*
 * Image load callback for a chip border. It checks that the result still matches the component's
 * current border url, then stores the drawable as the layout's tagBackground and gives every child
 * a copy as its background.
 */
package com.tencent.tin.template.widget;

import QUALEBEX.Component;

import android.graphics.drawable.Drawable;

import com.tencent.tin.template.gear.DrawableCallback;

/**
 * Keeps the loaded chip border and re-applies it to every chip, if the component still asks for
 * the same border url.
 */
class TemplateTagImageCallback extends DrawableCallback {
    final TemplateTagLayout layout;
    final String url;

    TemplateTagImageCallback(TemplateTagLayout layout, String url) {
        this.layout = layout;
        this.url = url;
    }

    @Override
    public void onDrawable(Drawable drawable) {
        Component component = (Component) this.layout.getTag();
        // A null result, a missing component, or a url replaced since the request is ignored, so a
        // late load cannot overwrite a newer border.
        if (drawable == null || component == null || this.url == null || !this.url.equals(component.tagComp.tagBorderUrl)) {
            return;
        }
        this.layout.tagBackground = drawable;
        for (int i = 0; i < this.layout.getChildCount(); i++) {
            // Each chip gets its own drawable from the shared constant state, because one Drawable
            // instance holds bounds for only one view.
            this.layout.getChildAt(i).setBackgroundDrawable(drawable.getConstantState().newDrawable());
        }
    }
}
