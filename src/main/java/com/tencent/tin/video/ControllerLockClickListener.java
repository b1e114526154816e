/*
 * On click, runs the controller's lock handler and then shows the controller for 3000 ms, which
 * restarts its hide countdown.
 */
package com.tencent.tin.video;

import android.view.View;

class ControllerLockClickListener implements View.OnClickListener {
    final TinVideoControllerView controllerView;

    ControllerLockClickListener(TinVideoControllerView tinVideoControllerView) {
        this.controllerView = tinVideoControllerView;
    }

    @Override
    public void onClick(View view) {
        controllerView.handleLockClick();
        controllerView.show(3000);
    }
}
