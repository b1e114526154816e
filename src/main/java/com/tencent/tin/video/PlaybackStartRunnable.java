/*
 * Starts the video view's playback object, read when run rather than when built, and skips it if
 * null.
 */
package com.tencent.tin.video;

class PlaybackStartRunnable implements Runnable {
    PlaybackStartRunnable(TinVideoView tinVideoView) {
        videoView = tinVideoView;
    }

    @Override
    public void run() {
        if (videoView.playback != null) {
            videoView.playback.start();
        }
    }

    final TinVideoView videoView;
}
