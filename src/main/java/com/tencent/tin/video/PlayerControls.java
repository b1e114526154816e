/*
 * Contract between the control bar and the video view. Positions, durations and seeks are in
 * milliseconds, as the bar formats them with formatTime.
 */
package com.tencent.tin.video;

/**
 * What the controller bar needs from the video view: playback state and commands.
 */
interface PlayerControls {
    boolean isSeekPending();

    boolean hasPlayer();

    boolean isControllable();

    boolean hasControls();

    boolean isMuted();

    boolean isFullscreen();

    boolean isLocked();

    void toggleLock();

    void toggleFullscreen();

    void pauseView();

    int getBufferedPosition();

    int getCurrentPosition();

    int getDuration();

    boolean isPlaying();

    void pause();

    void seekTo(int position);

    void start();
}
