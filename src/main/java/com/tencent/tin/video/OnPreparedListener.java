/*
 * Prepared callback interface; PreparedListener implements it to stop auto-start while the
 * activity is paused.
 */
package com.tencent.tin.video;

import com.syteria.player.ui.MediaPlayerWrapper;

public interface OnPreparedListener {

    void onPrepared(MediaPlayerWrapper mp);
}
