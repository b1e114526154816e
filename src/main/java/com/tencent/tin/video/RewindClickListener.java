/*
 * Jumps playback back 5 seconds from the current position, then refreshes the progress display and
 * shows the controller. Clicks are ignored while no player control is attached.
 */
package com.tencent.tin.video;

import android.view.View;

class RewindClickListener implements View.OnClickListener {

    final TinVideoControllerView controllerView;
    
    RewindClickListener(TinVideoControllerView view) {
        controllerView = view;
    }
    
    @Override
    public void onClick(View v) {
        if (controllerView.playerControl != null) {
            int pos = controllerView.playerControl.getCurrentPosition();
            pos -= 5000; // milliseconds
            controllerView.playerControl.seekTo(pos);
            controllerView.updateProgress();
            controllerView.show(3000);
        }
    }
}
