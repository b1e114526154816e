/*
 * Callback for end of playback, given the wrapper that finished.
 */
package com.syteria.player.ui;

public abstract interface CompletionListener
{
    public abstract void onCompletion(MediaPlayerWrapper mp);
}
