/*
 * Click handler that toggles play/pause through the controller view and then shows the controller
 * with a 3000 timeout value.
 */
package com.tencent.tin.video;

import android.view.View;

class ControllerShowListener implements View.OnClickListener {

    final TinVideoControllerView controllerView;
    
    ControllerShowListener(TinVideoControllerView view) {
        controllerView = view;
    }
    
    @Override
    public void onClick(View v) {
        controllerView.togglePlayPause();
        controllerView.show(3000);
        
    }
    
}
