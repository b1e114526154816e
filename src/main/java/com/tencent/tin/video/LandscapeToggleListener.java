/*
 * Switches the player activity between landscape and portrait by setting a requested orientation.
 * It does nothing when the current configuration already matches the request.
 */
package com.tencent.tin.video;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

class LandscapeToggleListener implements OnLandscapeToggleListener {
    final VideoPlayerActivity activity;
    
    LandscapeToggleListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onLandscapeToggle(boolean toLandscape) {
        int orientation = activity.getResources().getConfiguration().orientation;
        // Only a matching landscape or portrait state skips the request; any other configuration
        // orientation falls through and is locked to the requested one.
        if ((orientation == Configuration.ORIENTATION_LANDSCAPE && toLandscape) ||
            (orientation == Configuration.ORIENTATION_PORTRAIT && !toLandscape)) {
            return;
        }
        
        if (toLandscape) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

}
