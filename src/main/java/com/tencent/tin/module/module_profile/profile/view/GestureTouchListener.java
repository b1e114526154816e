/*
 * Touch listener that passes every touch event to the gesture detector and returns the detector's
 * result, so the detector decides whether the event is consumed.
 */
package com.tencent.tin.module.module_profile.profile.view;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/* local */ class GestureTouchListener implements View.OnTouchListener {
    final GestureDetector gestureDetector;

    final ProfileView profileView;

    GestureTouchListener(ProfileView profileview, GestureDetector detector) {
        this.profileView = profileview;
        this.gestureDetector = detector;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return this.gestureDetector.onTouchEvent(event);
    }
}
