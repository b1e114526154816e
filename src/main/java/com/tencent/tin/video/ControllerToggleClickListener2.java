/*
 * On click, runs the controller's toggle handler and shows the controller for 3000 ms, exactly as
 * ControllerOverlayClickListener does.
 */
package com.tencent.tin.video;

import android.view.View;

class ControllerToggleClickListener2 implements View.OnClickListener {
    final TinVideoControllerView controllerView;

    ControllerToggleClickListener2(TinVideoControllerView tinVideoControllerView) {
        this.controllerView = tinVideoControllerView;
    }

    @Override
    public void onClick(View view) {
        controllerView.handleToggleClick();
        controllerView.show(3000);
    }
}
