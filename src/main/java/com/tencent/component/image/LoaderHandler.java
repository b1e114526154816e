/*
 * Runs load work on the image-loader looper from ImageLooperHolder: what 0 starts a request's load
 * and what 1 cancels it. ImageLoader.pause also posts its resume task here.
 */
package com.tencent.component.image;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class LoaderHandler extends Handler {
    final ImageLoader loader;

    public LoaderHandler(ImageLoader loader) {
        super(ImageLoader.looperProvider.get(null));
        this.loader = loader;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                this.loader.startLoad((LoadRequest) message.obj);
                break;
            case 1:
                this.loader.cancelLoad((LoadRequest) message.obj);
                break;
            default:
                break;
        }
    }
}
