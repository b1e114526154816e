/*
 * Handles MediaPlayer errors for a MetroMediaLayout. It names the extra code, logs it with the
 * component's video URL, and for most errors shows a toast, marks the owner ready, stops playback
 * and refreshes the parent MetroLayout's play button. Onerror case skips all of that: a what other
 * than 100 with an unrecognised extra only notifies mediaActionListener.
 */
package com.tencent.tin.template.widget;

import QUALEBEX.Component;

import android.media.MediaPlayer;
import android.widget.Toast;

import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.log.Logger;

class MetroMediaErrorListener implements MediaPlayer.OnErrorListener {
    /**
     * The toast is built once per listener, at construction, on the application context, and it is
     * shown again for each handled error.
     */
    Toast errorToast = Toast.makeText(AppContext.getApplication(), "播放视频失败！", Toast.LENGTH_SHORT);
    final MetroMediaLayout owner;

    MetroMediaErrorListener(MetroMediaLayout owner2) {
        this.owner = owner2;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        String detailErrorString;
        // -110, -1004, -1007 and -1010 are MediaPlayer's MEDIA_ERROR_TIMED_OUT, MEDIA_ERROR_IO,
        // MEDIA_ERROR_MALFORMED and MEDIA_ERROR_UNSUPPORTED extras. "!" marks any other value.
        switch (extra) {
            case -110:
                detailErrorString = "MEDIA_ERROR_TIMED_OUT";
                break;
            case -1004:
                detailErrorString = "MEDIA_ERROR_IO";
                break;
            case -1007:
                detailErrorString = "MEDIA_ERROR_MALFORMED";
                break;
            case -1010:
                detailErrorString = "MEDIA_ERROR_UNSUPPORTED";
                break;
            default:
                detailErrorString = "!";
                break;
        }
        String videoUrl = "";
        Component comp = this.owner.getComponent();
        // The URL stays empty in the log when the component has no video.
        if (comp.imageComp.video != null) {
            videoUrl = comp.imageComp.video.videoUrl;
        }
        String errorMsg;
        // A what of 100 is MediaPlayer.MEDIA_ERROR_SERVER_DIED, which always goes on to the toast
        // and stop path.
        if (what != 100) {
            errorMsg = "media player: unknown error(" + what + ", " + detailErrorString + "), " + videoUrl;
            Logger.error(MetroMediaLayout.TAG, errorMsg);
            // For example, what=1 with extra=-1004 falls through to the toast and stop, while
            // what=1 with extra=0 only fires onMediaEvent.
            if (detailErrorString.equals("!")) {
                if (this.owner.mediaActionListener != null) {
                    this.owner.mediaActionListener.onMediaEvent();
                }
                return true;
            }
        } else {
            errorMsg = "media player: error(" + what + ", " + detailErrorString + "), " + videoUrl;
            Logger.error(MetroMediaLayout.TAG, errorMsg);
        }
        this.errorToast.show();
        this.owner.ready = true;
        this.owner.stopPlayback();
        ((MetroLayout) this.owner.getParent()).refreshPlayButton();
        // Returning true marks the error as handled, so MediaPlayer does not go on to call its
        // OnCompletionListener.
        return true;
    }
}
