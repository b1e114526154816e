/*
 * Fullscreen toggle callback interface; FullscreenToggleListener implements it for the activity.
 */
package com.tencent.tin.video;

public interface OnFullscreenToggleListener {

    void onFullscreenToggle(boolean toFullscreen);
}
