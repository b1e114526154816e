/*
 * Ties the VideoView's player to the lifetime of its surface. Creating the surface stores the
 * holder and opens the video. A size change finishes any seek or start that VideoPreparedListener
 * put off. Destroying the surface releases the player.
 */
package com.tencent.tin.widget;

import android.view.SurfaceHolder;

class VideoSurfaceCallback implements SurfaceHolder.Callback
{
    VideoSurfaceCallback(final VideoView view)
    {
        this.view = view;
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h)
    {
        view.surfaceWidth = w;
        view.surfaceHeight = h;

        boolean isValidState = (view.mediaPlayer != null) && (view.isPrepared);
        // Deferred actions run only once the player is prepared and the surface matches the video
        // size exactly.
        boolean hasValidSize = (view.videoWidth == w) && (view.videoHeight == h);

        if ((isValidState) && (hasValidSize))
        {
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
        }
    }

    public void surfaceCreated(SurfaceHolder holder)
    {
        view.surfaceHolder = holder;
        view.openVideo();
    }

    public void surfaceDestroyed(SurfaceHolder holder)
    {
        // The holder is cleared before the player is released, so later code sees no surface.
        view.surfaceHolder = null;

        if (view.mediaController != null)
            view.mediaController.hide();

        if (view.mediaPlayer != null)
        {
            // reset and then release free the player, and setting the field to null tells the
            // other listeners that no player exists.
            view.mediaPlayer.reset();
            view.mediaPlayer.release();
            view.mediaPlayer = null;
        }
    }

    final VideoView view;
}
