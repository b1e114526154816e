/*
 * On click, seeks 5000 ms before the current position, refreshes the progress display and shows
 * the controller for 3000 ms. Nothing happens when there is no player control.
 */
package com.tencent.tin.video;

import android.view.View;

class RewindClickListener2 implements View.OnClickListener {
    final TinVideoControllerView controllerView;

    RewindClickListener2(TinVideoControllerView tinVideoControllerView) {
        this.controllerView = tinVideoControllerView;
    }

    @Override
    public void onClick(View view) {
        if (controllerView.playerControl != null) {
            controllerView.playerControl.seekTo(controllerView.playerControl.getCurrentPosition() - 5000);
            controllerView.updateProgress();
            controllerView.show(3000);
        }
    }
}
