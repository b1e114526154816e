/*
 * Handles MediaPlayer errors for an AbstractPlayer. It logs the codes and sets playState to 6. Any
 * error other than a dead media server is reported as notifyError(2, -1) and returns false, which
 * lets MediaPlayer go on to call onCompletion. A server-died error returns true with no report, so
 * onCompletion is skipped.
 */
package com.tencent.miniqqmusic.basic.audio;

import android.media.MediaPlayer;

import com.tencent.miniqqmusic.basic.log.Logger;

class AudioPlayerErrorListener implements MediaPlayer.OnErrorListener {
    final AbstractPlayer player;
    AudioPlayerErrorListener(AbstractPlayer player) {
        this.player = player;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Logger.error("APlayer:onError::", "APlayer onError. what : " + what
                + " ; extra : " + extra);
        boolean failed = false;
        player.playState = 6;
        switch (what) {
        case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
            failed = true;
            break;
        default:
            player.notifyError(2, -1);
            failed = false;
            break;

        }
        return failed;// false: onCompletion will be called
    }
}
