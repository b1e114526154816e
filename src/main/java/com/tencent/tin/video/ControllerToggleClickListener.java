/*
 * Click handler that calls the controller's toggle and then shows it with the same 3000 timeout
 * the other controller buttons use.
 */
package com.tencent.tin.video;

import android.view.View;

class ControllerToggleClickListener implements View.OnClickListener {

    final TinVideoControllerView controllerView;
    
    ControllerToggleClickListener(TinVideoControllerView view) {
        controllerView = view;
    }
    
    @Override
    public void onClick(View v) {
        controllerView.toggle();
        controllerView.show(3000);
    }
}
