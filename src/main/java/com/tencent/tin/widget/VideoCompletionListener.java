/*
 * When playback completes, hides the VideoView's media controller if there is one, then passes the
 * event to the view's client listener along with the view's own player.
 */
package com.tencent.tin.widget;

import android.media.MediaPlayer;

class VideoCompletionListener implements MediaPlayer.OnCompletionListener
{
    VideoCompletionListener(final VideoView view)
    {
        this.view = view;
    }

    public void onCompletion(MediaPlayer mp)
    {
        if (view.mediaController != null)
            view.mediaController.hide();

        if (view.onCompletionListener != null)
            view.onCompletionListener.onCompletion(view.mediaPlayer);
    }

    final VideoView view;
}
