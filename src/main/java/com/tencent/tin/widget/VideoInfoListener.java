/*
 * Passes player info events unchanged to the VideoView's client info listener, if one is set.
 */
package com.tencent.tin.widget;

import android.media.MediaPlayer;

class VideoInfoListener
        implements MediaPlayer.OnInfoListener {
    VideoInfoListener(final VideoView view) {
        this.view = view;
    }

    public boolean onInfo(final MediaPlayer mp, final int what, int extra) {
        if (view.onInfoListener != null)
            view.onInfoListener.onInfo(mp, what, extra);

        // Reports the event as handled every time, whatever the client listener does.
        return true;
    }

    final VideoView view;
}
