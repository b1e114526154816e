/*
 * Callback that takes the wrapper and an int percent for buffering updates.
 */
package com.syteria.player.ui;

public interface OnBufferingUpdateListener {
    void onBufferingUpdate(MediaPlayerWrapper mp, int percent);
}
