/*
 * Feeds touches on the photo pager to the owner's gesture detector but returns false, so the pager
 * still receives the events and can swipe.
 */
package com.tencent.tin.module.feedcomponent.ui.widget.feedlistview;

import android.view.MotionEvent;
import android.view.View;

class PagerTouchListener implements View.OnTouchListener{

    final FeedItemView owner;

    PagerTouchListener(FeedItemView owner){
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        owner.gestureDetector.onTouchEvent(event);
        return false;
    }
}
