/*
 * Builds the loader's background looper: it starts a HandlerThread named image-loader at priority
 * 10 and returns its looper.
 */
package com.tencent.component.image;

import android.os.HandlerThread;
import android.os.Looper;

import com.tencent.component.utils.SingletonHolder;

final class ImageLooperHolder extends SingletonHolder<Looper, Void> {
    @Override
    protected Looper create(Void unused) {
        HandlerThread thread = new HandlerThread("image-loader", 10);
        thread.start();
        return thread.getLooper();
    }
}
