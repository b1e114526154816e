/*
 * Delayed task that stops the layout's video; it is posted after playback ends on a non-editable
 * layout.
 */
package com.tencent.tin.template.widget;

class ResetLayoutRunnable implements Runnable {

    final MediaCompletionHandler completionHandler;

    ResetLayoutRunnable(MediaCompletionHandler completionHandler) {
        this.completionHandler = completionHandler;
    }

    @Override
    public void run() {
        completionHandler.layout.stopVideo();
    }
}
