/*
 * Callback for the prepared event, given the wrapper that was prepared.
 */
package com.syteria.player.ui;

public abstract interface PreparedListener
{
    public abstract void onPrepared(MediaPlayerWrapper mp);
}
