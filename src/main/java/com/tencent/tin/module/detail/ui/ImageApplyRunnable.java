/*
 * Runnable posted by ImageLoadListener that shares a loaded drawable from the UI thread.
 */
package com.tencent.tin.module.detail.ui;

import android.graphics.drawable.Drawable;

class ImageApplyRunnable implements Runnable {

    final ImageLoadListener listener;
    final Drawable drawable;

    ImageApplyRunnable(ImageLoadListener imageLoadListener, Drawable drawable) {
        this.listener = imageLoadListener;
        this.drawable = drawable;
    }

    @Override
    public void run() {
        // currentPhotoIndex is read when the runnable runs, not when it was posted. 3 calls
        // shareToWxSession, 4 calls shareToWxTimeline, and any other value does nothing.
        if (this.listener.fragment.currentPhotoIndex == 3) {
            this.listener.fragment.shareToWxSession(this.drawable);
        } else if (this.listener.fragment.currentPhotoIndex == 4) {
            this.listener.fragment.shareToWxTimeline(this.drawable);
        }
    }
}
