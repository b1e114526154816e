/*
 * Gesture listener that scrolls the profile grid smoothly back to the top on a double tap. It does
 * nothing when the grid is not set, but still reports the tap as handled.
 */
package com.tencent.tin.module.module_profile.profile.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.tencent.tin.module.feedcomponent.ui.widget.feedgridview.HeaderGridView;

/* local */ class ScrollToTopGestureListener extends GestureDetector.SimpleOnGestureListener {
    final ProfileView profileView;

    ScrollToTopGestureListener(ProfileView profileview) {
        super();
        this.profileView = profileview;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        if(profileView.pullRefreshGrid != null)
            profileView.pullRefreshGrid.getRefreshableView().smoothScrollToPosition(0);
        return true;
    }

    /**
     * Returning true for the first down lets the touch listener claim the gesture, so later taps
     * reach the detector and a double tap can be seen.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }
}
