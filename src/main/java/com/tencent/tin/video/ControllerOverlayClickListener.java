/*
 * On click, runs the controller's toggle handler and shows the controller for 3000 ms, the same
 * steps ControllerToggleClickListener2 takes.
 */
package com.tencent.tin.video;

import android.view.View;

class ControllerOverlayClickListener implements View.OnClickListener {
    final TinVideoControllerView controllerView;

    ControllerOverlayClickListener(TinVideoControllerView tinVideoControllerView) {
        this.controllerView = tinVideoControllerView;
    }

    @Override
    public void onClick(View view) {
        controllerView.handleToggleClick();
        controllerView.show(3000);
    }
}
