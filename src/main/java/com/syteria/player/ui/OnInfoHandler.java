/*
 * Info callback that takes the wrapper and two ints and returns a boolean.
 */
package com.syteria.player.ui;

public interface OnInfoHandler {
    boolean onInfo(MediaPlayerWrapper mp, int what, int extra);
}
