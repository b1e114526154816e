/*
 * Runnable that sets a captured drawable on a DraftItemView's image view, so DraftItemView can
 * post its finished thumbnail to the UI thread.
 */
package com.tencent.tin.module.page_editor.widget;

import android.graphics.drawable.Drawable;

class DraftImageUpdater implements Runnable {
    final DraftItemView itemView;
    final Drawable drawable;

    DraftImageUpdater(DraftItemView itemView, Drawable drawable) {
        this.itemView = itemView;
        this.drawable = drawable;
    }

    @Override
    public void run() {
        itemView.imageView.setImageDrawable(drawable);
    }
}
