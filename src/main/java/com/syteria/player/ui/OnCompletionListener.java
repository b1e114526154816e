/*
 * Callback that takes the wrapper once its playback completes.
 */
package com.syteria.player.ui;

public interface OnCompletionListener {
    void onCompletion(MediaPlayerWrapper mp);
}
