/*
 * Player event callback interface taking the wrapper and an integer event code.
 */
package com.tencent.tin.video;

import com.syteria.player.ui.MediaPlayerWrapper;

public interface OnPlayerEventListener {

    void onPlayerEvent(MediaPlayerWrapper mp, int event);
}
