/*
 * Adapts the proxy package's progress callback to the listener held in the wrapper's
 * bufferingListener field, passing current and total through unchanged; a null listener drops the
 * call.
 */
package com.syteria.player.ui;


class PlayerProgressForwarder implements com.syteria.player.proxy.ProgressListener
{
    public PlayerProgressForwarder(MediaPlayerWrapper player)
    {
        this.player = player;
    }

    @Override
    public void onProgress(long current, long total)
    {
        if (player.bufferingListener != null) {
            player.bufferingListener.onProgress(current, total);
        }
    }

    final MediaPlayerWrapper player;
}
