/*
 * Handler bound to VideoService's worker looper; each message's obj is cast to an Intent and
 * handed to dispatchIntent on that thread.
 */
package com.tencent.tin.service.video;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class VideoServiceHandler extends Handler {
    final VideoService service;

    public VideoServiceHandler(VideoService service, Looper p_looper) {
        super(p_looper);

        this.service = service;
    }

    @Override
    public void handleMessage(Message p_msg) {
        service.dispatchIntent((Intent) p_msg.obj);
    }
}
