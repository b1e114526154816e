/*
 * Error callback that takes the wrapper and two ints and returns a boolean.
 */
package com.syteria.player.ui;

public interface OnErrorHandler {
    boolean onError(MediaPlayerWrapper mp, int what, int extra);
}
