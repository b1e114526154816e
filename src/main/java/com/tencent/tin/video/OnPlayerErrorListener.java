/*
 * Player error callback taking the wrapper plus what and extra codes, returning a boolean.
 */
package com.tencent.tin.video;

import com.syteria.player.ui.MediaPlayerWrapper;

public interface OnPlayerErrorListener {

    boolean onPlayerError(MediaPlayerWrapper mp, int what, int extra);
}
