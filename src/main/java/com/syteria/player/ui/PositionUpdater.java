/*
 * Runnable that copies the view's player position into a field read by getPosition. Until run
 * executes, the constructor's default is returned, and a null mediaPlayer on the view yields 0.
 */
package com.syteria.player.ui;

/**
 * 获取播放器的 position
 */
class PositionUpdater implements Runnable {
    final QZoneVideoView view;
    int position;

    public PositionUpdater(QZoneVideoView qZoneVideoView, int defaultValue) {
        view = qZoneVideoView;
        position = defaultValue;
    }

    @Override
    public void run() {
        try {
            position = view.mediaPlayer.getCurrentPosition();
        } catch (NullPointerException e) {
            position = 0;
        }
    }

    public int getPosition() {
        return position;
    }
}
