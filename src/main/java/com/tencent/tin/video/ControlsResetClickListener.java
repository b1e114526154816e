/*
 * On click, hides the video view's controller first and then calls resetControls on the same view.
 */
package com.tencent.tin.video;

import android.view.View;

class ControlsResetClickListener implements View.OnClickListener {
    final TinVideoView videoView;

    ControlsResetClickListener(TinVideoView tinVideoView) {
        this.videoView = tinVideoView;
    }

    @Override
    public void onClick(View view) {
        videoView.controllerView.hide();
        videoView.resetControls();
    }
}
