/*
 * Forwards fullscreen toggles to the activity's resizeVideoView, which sizes the video view to the
 * whole display or to a 320x180 dp box.
 */
package com.tencent.tin.video;

class FullscreenToggleListener implements OnFullscreenToggleListener {
    final VideoPlayerActivity activity;
    
    FullscreenToggleListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onFullscreenToggle(boolean toFullscreen) {
        activity.resizeVideoView(toFullscreen);
    }
}
