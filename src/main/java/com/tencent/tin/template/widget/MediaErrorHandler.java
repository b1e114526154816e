/*
 * Logs media player errors for a media layout, then either passes the reset to the layout's action
 * listener or marks the layout recycled and stops its video. Every path returns true, so the
 * player treats the error as handled.
 */
package com.tencent.tin.template.widget;

import QUALEBEX.Component;

import android.media.MediaPlayer;

import com.tencent.tin.common.util.log.Logger;

class MediaErrorHandler implements MediaPlayer.OnErrorListener {

    final MediaLayout mediaLayout;

    MediaErrorHandler(MediaLayout mediaLayout) {
        this.mediaLayout = mediaLayout;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        String err = "!";
        // Maps the extra code to a readable name. Any value other than these four keeps "!", which
        // later marks the error as unnamed.
        switch (extra) {
            case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
                err = "MEDIA_ERROR_TIMED_OUT";
                break;
            case MediaPlayer.MEDIA_ERROR_MALFORMED:
                err = "MEDIA_ERROR_MALFORMED";
                break;
            case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
                err = "MEDIA_ERROR_UNSUPPORTED";
                break;
            case MediaPlayer.MEDIA_ERROR_IO:
                err = "MEDIA_ERROR_IO";
                break;
        }
        // The layout tag must be a Component with an image component and a video, since its video
        // URL is read for the log line.
        Component vi = (Component) mediaLayout.getTag();
        if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
            Logger.e(MediaLayout.TAG, "media player: error(" + what + ", " + err + "), " + vi.imageComp.video.videoUrl);
        } else {
            Logger.e(MediaLayout.TAG, "media player: unknown error(" + what + ", " + err + "), " + vi.imageComp.video.videoUrl);
            // An unknown 'what' with an unnamed extra is handed to the listener's onReset and the
            // video is not stopped here. Without a listener, the code falls through to the stop
            // below.
            if (err.equals("!") && mediaLayout.mediaActionListener != null) {
                mediaLayout.mediaActionListener.onReset();
                return true;
            }
        }
        mediaLayout.recycled = true;
        mediaLayout.stopVideo();
        return true;
    }
}
