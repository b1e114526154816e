/*
 * Readiness callback interface taking the MediaPlayerWrapper it concerns.
 */
package com.tencent.tin.video;

import com.syteria.player.ui.MediaPlayerWrapper;

public interface OnPlayerReadyListener {

    void onPlayerReady(MediaPlayerWrapper mp);
}
