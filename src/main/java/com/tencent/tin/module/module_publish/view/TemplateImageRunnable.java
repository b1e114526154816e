/*
 * Applies a loaded cover drawable to a TemplateItemView on the UI thread. It does so only if the
 * item's requestId still equals the id captured with the request, so results from an earlier bind
 * of a recycled view are dropped.
 */
package com.tencent.tin.module.module_publish.view;

import android.graphics.drawable.Drawable;

class TemplateImageRunnable implements Runnable {
    final TemplateItemView owner;
    final long requestId;
    final Drawable drawable;

    TemplateImageRunnable(TemplateItemView owner, long requestId, Drawable drawable) {
        this.owner = owner;
        this.requestId = requestId;
        this.drawable = drawable;
    }

    @Override
    public void run() {
        if (this.owner.requestId == this.requestId && this.owner.coverImage != null && this.drawable != null) {
            this.owner.coverImage.setImageDrawable(this.drawable);
        }
    }
}
