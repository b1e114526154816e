/*
 * Runnable that samples the playing state of the view's player listener into a field that
 * isPlaying reads back. It records false when a NullPointerException occurs.
 */
package com.tencent.tin.video;

class PlayingFetcher implements Runnable {
    boolean  playing;
    final TinVideoView videoView;
    
    PlayingFetcher(TinVideoView view) {
        videoView = view;
    }

    @Override
    public void run() {
        try {
            playing = this.videoView.playerListener.isPlaying();
        } catch (NullPointerException e) {
            playing = false;
        }
    }

    public boolean isPlaying() {
        return playing;
    }
}
