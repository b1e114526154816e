/*
 * Callback that takes the wrapper once it has been prepared.
 */
package com.syteria.player.ui;

public interface OnPrepareListener {
    void onPrepared(MediaPlayerWrapper mp);
}
