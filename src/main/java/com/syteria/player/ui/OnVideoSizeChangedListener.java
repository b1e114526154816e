/*
 * Callback that takes the wrapper with its new video width and height.
 */
package com.syteria.player.ui;

public interface OnVideoSizeChangedListener {
    void onVideoSizeChanged(MediaPlayerWrapper mp, int width, int height);
}
