/*
 * Replay button handler: calls the controller's replay, then hides the replay view and shows the
 * video container again.
 */
package com.tencent.tin.video;

import android.view.View;

class ReplayClickListener implements View.OnClickListener {

    final TinVideoView videoView;

    ReplayClickListener(TinVideoView view) {
        videoView = view;
    }
    
    @Override
    public void onClick(View v) {
        videoView.controllerView.replay();
        videoView.replayView.setVisibility(View.GONE);
        videoView.videoContainer.setVisibility(View.VISIBLE);
    }
    
}
