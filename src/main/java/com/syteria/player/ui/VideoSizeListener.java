/*
 * Callback for a new video width and height, given the wrapper that reports them.
 */
package com.syteria.player.ui;

public abstract interface VideoSizeListener
{
    public abstract void onVideoSizeChanged(MediaPlayerWrapper mp, int width, int height);
}
