/*
 * Handler that, on message 1, reports a timeout error with the view's videoInfo to the
 * PlaybackReporter currently set in PlayerConfig, such as the activity's PlayerEventHandler. It
 * holds the view weakly so pending messages do not keep it alive. It ignores messages once the
 * view is gone or no reporter is set.
 */
package com.tencent.tin.video;

import android.os.Handler;
import android.os.Message;

import com.syteria.player.PlayerConfig;
import com.syteria.player.model.PlaybackReporter;

import java.lang.ref.WeakReference;

class TimeoutHandler extends Handler {

    private final WeakReference<TinVideoView> viewRef;
    
    public TimeoutHandler(TinVideoView view) {
        viewRef = new WeakReference<TinVideoView>(view);
    }
    
    @Override
    public void handleMessage(Message msg) {
        TinVideoView view = viewRef.get();
        if (view == null) {
            return;
        }
        PlaybackReporter playerEventListener = PlayerConfig.getInstance().getModel();
        switch (msg.what) {
            case 1: {
                if (playerEventListener != null) {
                    playerEventListener.onError(PlaybackReporter.ERROR_TIMEOUT, "time out", view.videoInfo);
                }
                break;
            }
        }
    }
}
