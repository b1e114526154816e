/*
 * Runs when the VideoView's player finishes preparing: it marks the player prepared, notifies the
 * client, enables the controller and records the video size. A pending seek and start run now only
 * when the surface already matches the video size or the size is unknown. Otherwise
 * VideoSurfaceCallback carries them out once the surface has been resized.
 */
package com.tencent.tin.widget;

import android.media.MediaPlayer;

class VideoPreparedListener implements MediaPlayer.OnPreparedListener
{
    VideoPreparedListener(final VideoView view)
    {
        this.view = view;
    }

    public void onPrepared(MediaPlayer mp)
    {
        view.isPrepared = true;
        if (view.onPreparedListener != null)
            view.onPreparedListener.onPrepared(view.mediaPlayer);

        if (view.mediaController != null)
            view.mediaController.setEnabled(true);

        view.videoWidth = mp.getVideoWidth();
        view.videoHeight = mp.getVideoHeight();
        if ((view.videoWidth != 0) && (view.videoHeight != 0))
        {
            // Asks the surface for the video's size; surfaceChanged later reports the new
            // dimensions.
            view.getHolder().setFixedSize(view.videoWidth, view.videoHeight);

            // While the surface has not yet been resized, seekWhenPrepared and startWhenPrepared
            // stay pending for surfaceChanged.
            if ((view.surfaceWidth != view.videoWidth) || (view.surfaceHeight != view.videoHeight))
                return;

            if (view.seekWhenPrepared != 0)
            {
                view.mediaPlayer.seekTo(view.seekWhenPrepared);
                view.seekWhenPrepared = 0;
            }
            if (view.startWhenPrepared)
            {
                view.mediaPlayer.start();
                view.startWhenPrepared = false;
                if (view.mediaController != null)
                    view.mediaController.show();
            }
            else if ((!view.isPlaying()) && ((view.seekWhenPrepared != 0) || (view.getCurrentPosition() > 0)) && (view.mediaController != null))
                view.mediaController.show(0);
            return;
        }

        // A width or height of zero, as with audio-only media, needs no resize, so the pending
        // seek and start run at once.
        if (view.seekWhenPrepared != 0)
        {
            view.mediaPlayer.seekTo(view.seekWhenPrepared);
            view.seekWhenPrepared = 0;
        }

        if (view.startWhenPrepared)
        {
            view.mediaPlayer.start();
            view.startWhenPrepared = false;
        }
    }

    final VideoView view;
}
