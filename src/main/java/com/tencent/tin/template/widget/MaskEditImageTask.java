/*
 * A Runnable that hands one loaded drawable and its token to the MaskEditImage's applyDrawable
 * when run, so a load result can be posted to the view's thread and applied there.
 */
package com.tencent.tin.template.widget;

import android.graphics.drawable.Drawable;

/**
 * Applies a loaded drawable to a MaskEditImage on the UI thread.
 */
class MaskEditImageTask implements Runnable {
    final MaskEditImage view;
    final Drawable drawable;
    /**
     * Passed along unchanged, so applyDrawable receives it together with the drawable.
     */
    final long token;

    MaskEditImageTask(MaskEditImage view, Drawable drawable, long token) {
        this.view = view;
        this.drawable = drawable;
        this.token = token;
    }

    @Override
    public void run() {
        this.view.applyDrawable(this.drawable, this.token);
    }
}
