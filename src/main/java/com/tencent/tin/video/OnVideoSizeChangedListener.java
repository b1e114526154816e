/*
 * Video size change callback taking the wrapper and the reported width and height.
 */
package com.tencent.tin.video;

import com.syteria.player.ui.MediaPlayerWrapper;

public interface OnVideoSizeChangedListener {

    void onVideoSizeChanged(MediaPlayerWrapper mp, int width, int height);
}
