/*
 * Callback for playback errors with two codes, returning whether the error was handled.
 */
package com.syteria.player.ui;

public abstract interface ErrorListener
{
    public abstract boolean onError(MediaPlayerWrapper mp, int CustomWhat, int CustomExtra);
}
