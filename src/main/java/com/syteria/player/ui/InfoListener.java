/*
 * Callback for player info events, given the wrapper and two codes, returning a flag.
 */
package com.syteria.player.ui;

public abstract interface InfoListener
{
    public abstract boolean onInfo(MediaPlayerWrapper mp, int what, int extra);
}
