/*
 * Applies the drawable held by the listener's PhotoPagerItem when run, reading the field at run
 * time rather than at posting time.
 */
package com.tencent.tin.module.feedcomponent.feed.item;

class ImageSetRunnable implements Runnable {

    final ImageLoadListener listener;

    ImageSetRunnable(ImageLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.holder.applyDrawable(listener.holder.drawable);
    }
}
