/*
 * Carries a loaded drawable to the UI thread and passes it, with the listener's callback, to the
 * manager's applyDrawable.
 */
package com.tencent.tin.template.gear;

import android.graphics.drawable.Drawable;

class DrawableRunnable implements Runnable {
    final ImageLoadCallback listener;
    final Drawable drawable;
    DrawableRunnable(ImageLoadCallback listener,Drawable drawable){
        this.listener = listener;
        this.drawable = drawable;
    }
    @Override
    public void run() {
        listener.manager.applyDrawable(listener.callback,drawable);
    }
};
