/*
 * Watches touches on the root layout so that a pulled-down cover springs back when the finger
 * lifts.
 */
package com.tencent.tin.module.feedcomponent.label_poly.ui.impl;

import android.view.MotionEvent;

import com.tencent.tin.module.feedcomponent.label_poly.protocol.view.InterceptTouchListener;

class CoverResetInterceptor implements InterceptTouchListener {
    final LabelPolyViewImpl owner;

    CoverResetInterceptor(LabelPolyViewImpl labelPolyViewImpl) {
        this.owner = labelPolyViewImpl;
    }

    @Override
    public boolean onInterceptTouch(MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // pullDistance is nonzero only after onValueChanged has reported a pull; zeroing
                // it stops a later UP or CANCEL from restarting the reset animation.
                if (this.owner.pullDistance != 0.0f) {
                    this.owner.resetCover();
                    this.owner.pullDistance = 0.0f;
                    break;
                }
                break;
        }
        // Returning false leaves every event to the normal touch handling.
        return false;
    }
}
