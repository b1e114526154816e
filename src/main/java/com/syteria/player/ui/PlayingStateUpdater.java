/*
 * Runnable that stores whether the view's player is playing in a field that isPlaying later
 * returns. A null mediaPlayer on the view is caught and recorded as false.
 */
package com.syteria.player.ui;

/**
 * 获取当前的播放状态
 */
class PlayingStateUpdater implements Runnable {
    final QZoneVideoView view;
    boolean playing;

    PlayingStateUpdater(QZoneVideoView qZoneVideoView) {
        view = qZoneVideoView;
    }

    @Override
    public void run() {
        try {
            playing = view.mediaPlayer.isPlaying();
        } catch (NullPointerException e) {
            playing = false;
        }
    }

    public boolean isPlaying() {
        return playing;
    }
}
