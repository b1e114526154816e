/*
 * Runnable that sets a loaded drawable into the owner's icon image; ImageLoadListener posts it to
 * the UI thread when a load completes on another thread.
 */
package com.tencent.tin.module.feedcomponent.label_poly.ui.impl;

import android.graphics.drawable.Drawable;

class CoverImageUpdater implements Runnable {
    final ImageLoadListener listener;
    final Drawable drawable;

    CoverImageUpdater(ImageLoadListener imageLoadListener, Drawable drawable) {
        this.listener = imageLoadListener;
        this.drawable = drawable;
    }

    @Override
    public void run() {
        this.listener.owner.iconImage.setImageDrawable(this.drawable);
    }
}
