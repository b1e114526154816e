/*
 * Callback interface taking the MediaPlayerWrapper for a completion notification.
 */
package com.tencent.tin.video;

import com.syteria.player.ui.MediaPlayerWrapper;

public interface OnCompletionListener {

    void onCompletion(MediaPlayerWrapper mp);
}
