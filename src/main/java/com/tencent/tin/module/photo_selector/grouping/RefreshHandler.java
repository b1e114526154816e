/*
 * Relays delayed messages back to a TransformGestureDetector. Code 2 calls the detector's
 * dispatchLongPress. Code 3 passes its last down event to the double-tap listener's onTouchStart,
 * but only when a listener is set and the detector is not pressed. Any other code throws a
 * RuntimeException.
 */
package com.tencent.tin.module.photo_selector.grouping;

import android.os.Message;

import com.tencent.component.utils.handler.BaseHandler;

/**
 * 处理手势识别器发出的延时消息
 */
class RefreshHandler extends BaseHandler {
    final TransformGestureDetector owner;
    RefreshHandler(TransformGestureDetector detector) {
        this.owner = detector;
    }

    @Override
    public void handleMessage(Message m) {
        switch(m.what) {
            case 2:
                this.owner.dispatchLongPress();
                break;
            case 3:
                if(this.owner.doubleTapListener != null && !this.owner.isPressed) {
                    this.owner.doubleTapListener.onTouchStart(this.owner.lastDownEvent);
                }
                break;
            default:
                throw new RuntimeException("Unknown message " + m);
        }
    }
}
