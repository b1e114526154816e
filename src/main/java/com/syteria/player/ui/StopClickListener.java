/*
 * Click handler that stops playback through the view's playerController and then tells the view
 * through onPlaybackStopped, in that order.
 */
package com.syteria.player.ui;

import android.view.View;

class StopClickListener implements View.OnClickListener {
    final QZoneVideoView videoView;

    StopClickListener(QZoneVideoView qZoneVideoView) {
        videoView = qZoneVideoView;
    }

    @Override
    public void onClick(View view) {
        videoView.playerController.stop();
        videoView.onPlaybackStopped();
    }
}
