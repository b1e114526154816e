/*
 * Runnable that captures the view's player when it is built, so a later run stops, resets and
 * releases that same instance even if the view's field has changed.
 */
package com.syteria.player.ui;

class ReleasePlayerTask implements Runnable {
    final QZoneVideoView view;
    final MediaPlayerWrapper player;

    ReleasePlayerTask(QZoneVideoView qZoneVideoView) {
        view = qZoneVideoView;
        player = qZoneVideoView.mediaPlayer;
    }

    @Override
    public void run() {
        if (player != null) {
            player.stop();
            player.reset();
            player.release();
        }
    }
}
