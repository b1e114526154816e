/*
 * Jumps playback forward 15 seconds from the current position, then refreshes the progress display
 * and shows the controller. Clicks are ignored while no player control is attached.
 */
package com.tencent.tin.video;

import android.view.View;

class ForwardClickListener implements View.OnClickListener {

    final TinVideoControllerView controllerView;
    
    ForwardClickListener(TinVideoControllerView view) {
        controllerView = view;
    }
    
    @Override
    public void onClick(View v) {
        if (controllerView.playerControl != null) {
            int pos = controllerView.playerControl.getCurrentPosition();
            pos += 15000; // milliseconds
            controllerView.playerControl.seekTo(pos);
            controllerView.updateProgress();
            controllerView.show(3000);
        }
    }
}
