/*
 * Callback for a finished seek, given the wrapper that completed it.
 */
package com.syteria.player.ui;

public abstract interface SeekCompleteListener
{
    public abstract void onSeekComplete(MediaPlayerWrapper mp);
}
