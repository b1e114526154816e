/*
 * Reacts to player info events for a metro media layout by switching the visibility of the loading
 * spinner, cover image and play button. Rendering start hides the spinner and the cover, schedules
 * the layout's hide runnable after 300 ms and records coverHidden. Buffering start shows the
 * spinner and buffering end hides it. The play button stays hidden in both buffering states.
 */
package com.tencent.tin.template.widget;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;

class MediaInfoListener2 implements MediaPlayer.OnInfoListener {

    final MetroMediaLayout layout;

    MediaInfoListener2(MetroMediaLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        switch (what) {
            case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                Log.d(MetroMediaLayout.TAG, "hide cover in MEDIA_INFO_VIDEO_RENDERING_START");
                layout.loadingView.setVisibility(View.INVISIBLE);
                layout.imageView.setVisibility(View.INVISIBLE);
                layout.postDelayed(layout.hideRunnable, 300);
                layout.coverHidden = true;
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                layout.loadingView.setVisibility(View.VISIBLE);
                layout.playButton.setVisibility(View.INVISIBLE);
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                layout.loadingView.setVisibility(View.INVISIBLE);
                layout.playButton.setVisibility(View.INVISIBLE);
                break;

            default:
                break;
        }
        // Returning false reports every info event as not handled.
        return false;
    }
}
