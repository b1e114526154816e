/*
 * Callback that takes the wrapper once a seek finishes.
 */
package com.syteria.player.ui;

public interface OnSeekCompleteListener {
    void onSeekComplete(MediaPlayerWrapper mp);
}
