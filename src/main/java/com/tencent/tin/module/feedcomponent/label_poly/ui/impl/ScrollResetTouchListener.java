/*
 * On finger release or cancel, replays the last scroll direction to owner.onStateChanged, so the
 * add button hides after an upward scroll and returns after a downward one; it never consumes the
 * touch.
 */
package com.tencent.tin.module.feedcomponent.label_poly.ui.impl;

import android.view.MotionEvent;
import android.view.View;

class ScrollResetTouchListener implements View.OnTouchListener {
    final LabelPolyViewImpl owner;

    ScrollResetTouchListener(LabelPolyViewImpl labelPolyViewImpl) {
        this.owner = labelPolyViewImpl;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.owner.onStateChanged(this.owner.scrollState, null);
                break;
        }
        return false;
    }
}
