/*
 * Closes the screen hosting a TinVideoView when its close control is clicked. It prefers the
 * attached activity, falls back to the view's context if that is an Activity, and otherwise does
 * nothing.
 */
package com.tencent.tin.video;

import android.app.Activity;
import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final TinVideoView videoView;
    
    CloseClickListener(TinVideoView view) {
        videoView = view;
    }
    
    @Override
    public void onClick(View v) {
        if (videoView.activity != null) {
            videoView.activity.finish();
        } else if (videoView.context instanceof Activity) {
            Activity activity = (Activity) videoView.context;
            activity.finish();
        }
        
    }
    
}
