/*
 * Feeds every touch on the view to the holder's gesture detector and returns false, so the view's
 * own touch and click handling still runs.
 */
package com.tencent.tin.module.feedcomponent.feed.item;

import android.view.MotionEvent;
import android.view.View;

class TouchForwardListener implements View.OnTouchListener {

    final FeedItemView holder;

    TouchForwardListener(FeedItemView holder) {
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        holder.gestureDetector.onTouchEvent(event);
        return false;
    }
}
