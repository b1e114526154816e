/*
 * Forwards every touch on the single-photo container to the owner's gesture detector and returns
 * true to consume it, so the container receives the whole gesture.
 */
package com.tencent.tin.module.feedcomponent.ui.widget.feedlistview;

import android.view.MotionEvent;
import android.view.View;

class ImageTouchListener implements View.OnTouchListener{

    final FeedItemView owner;

    ImageTouchListener(FeedItemView owner){
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        owner.gestureDetector.onTouchEvent(event);
        return true;
    }
}
