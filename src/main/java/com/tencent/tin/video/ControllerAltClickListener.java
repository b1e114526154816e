/*
 * On click, runs the controller's alternate-button handler and then shows the controller for 3000
 * ms, which restarts its hide countdown after each press.
 */
package com.tencent.tin.video;

import android.view.View;

class ControllerAltClickListener implements View.OnClickListener {
    final TinVideoControllerView controllerView;

    ControllerAltClickListener(TinVideoControllerView tinVideoControllerView) {
        this.controllerView = tinVideoControllerView;
    }

    @Override
    public void onClick(View view) {
        controllerView.handleAltClick();
        controllerView.show(3000);
    }
}
