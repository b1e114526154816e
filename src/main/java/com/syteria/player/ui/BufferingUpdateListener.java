/*
 * Callback for buffering progress, reported against the wrapper rather than the platform player.
 */
package com.syteria.player.ui;

public interface BufferingUpdateListener {
    public abstract void onBufferingUpdate(MediaPlayerWrapper mp, int percent);
}
