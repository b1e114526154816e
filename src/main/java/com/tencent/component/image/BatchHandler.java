/*
 * Delivers loader events on the thread that created this handler; ImageLoader sends them here when
 * displayOnMainThread is set and the work finished on another thread. What 0 reports progress
 * carried in arg1 as thousandths, what 1 queues a finished request, and what 2 shows every queued
 * request and empties the queue.
 */
package com.tencent.component.image;

import android.os.Handler;
import android.os.Message;

final class BatchHandler extends Handler {
    final ImageLoader loader;

    BatchHandler(ImageLoader loader) {
        this.loader = loader;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                this.loader.notifyProgressNow((LoadRequest) message.obj, ImageLoader.fixedToFloat(message.arg1));
                break;
            case 1:
                this.loader.pendingRequests.add((LoadRequest) message.obj);
                // Each queued request schedules its own flush, so the first flush to fire drains
                // the whole list and later ones find it empty.
                sendEmptyMessageDelayed(2, this.loader.batchDelay);
                break;
            case 2:
                for (LoadRequest request : this.loader.pendingRequests)
                    this.loader.displayNow(request, false);
                this.loader.pendingRequests.clear();
                break;
            default:
                break;
        }
    }
}
