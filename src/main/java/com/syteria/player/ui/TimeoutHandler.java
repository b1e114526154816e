/*
 * Handler that reports a request timeout for the view's current videoInfo when it receives message
 * 1. It holds the view through a WeakReference, so it does not keep the view alive and does
 * nothing once the view is collected.
 */
package com.syteria.player.ui;

import android.os.Handler;
import android.os.Message;

import com.syteria.player.PlayerConfig;
import com.syteria.player.model.PlaybackReporter;

import java.lang.ref.WeakReference;

class TimeoutHandler extends Handler {
    private final WeakReference<QZoneVideoView> view;

    public TimeoutHandler(QZoneVideoView view) {
        this.view = new WeakReference<>(view);
    }

    @Override
    public void handleMessage(Message msg) {
        QZoneVideoView videoView = view.get();
        if (videoView != null) {
            PlaybackReporter model = PlayerConfig.getInstance().getModel();

            switch (msg.what) {
                case 1:
                    // With no reporter model configured, the timeout is dropped; any message code
                    // other than 1 is ignored.
                    if (model != null) {
                        // 请求超时
                        model.reportError(PlaybackReporter.REQUEST_TIMEOUT,
                                "time out", videoView.videoInfo);
                    }
                    break;
            }
        }
    }
}
