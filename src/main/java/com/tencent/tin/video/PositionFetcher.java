/*
 * Runnable that copies the current playback position from the view's player listener into a field
 * read by getPosition. Before run, getPosition returns the constructor's default; a
 * NullPointerException while reading stores 0.
 */
package com.tencent.tin.video;

class PositionFetcher implements Runnable {

    final TinVideoView videoView;
    int        position;

    public PositionFetcher(TinVideoView videoView,int defaultValue) {
        this.videoView = videoView;
        this.position = defaultValue;
    }

    @Override
    public void run() {
        try {
            position = this.videoView.playerListener.getCurrentPosition();
        } catch (NullPointerException e) {
            position = 0;
        }
    }

    public int getPosition() {
        return position;
    }
}
