/*
 * Handles timed messages for a controller view, which it holds through a weak reference so queued
 * messages do not keep the view alive. Message 1 hides the controller and tells the player control
 * it was hidden. Message 2 refreshes progress and reschedules itself.
 */
package com.tencent.tin.video;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class ControllerHideHandler extends Handler {
    private final WeakReference<TinVideoControllerView> viewRef;

    ControllerHideHandler(TinVideoControllerView view) {
        viewRef = new WeakReference<TinVideoControllerView>(view);
    }

    @Override
    public void handleMessage(Message msg) {
        TinVideoControllerView view = viewRef.get();
        if (view == null || view.playerControl == null) {
            return;
        }
        int pos;
        switch (msg.what) {
            case 1:
                // hide the controller
                view.hide();
                view.playerControl.pauseView();
                break;
            case 2:
                // refresh progress, repeating on the next full second while playing
                pos = view.updateProgress();
                if (!view.dragging && view.showing && view.playerControl.isPlaying()) {
                    msg = obtainMessage(2);
                    // Lands on the next whole second of playback. At position 4300 ms, 4300 % 1000
                    // = 300, so the next refresh comes 700 ms later.
                    sendMessageDelayed(msg, 1000 - (pos % 1000));
                }
                break;
        }
    }
}
