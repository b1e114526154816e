/*
 * Delivers the controller's delayed gesture timeouts. A long-press message dispatches a long press
 * for the view in obj. The single-tap-confirm message reports the stored down event as a confirmed
 * single tap, unless a finger is down again.
 */
package com.tencent.tin.widget.imageView;

import android.os.Message;

class GestureHandler extends com.tencent.component.utils.handler.BaseHandler {
    
    final TransformGestureController mController;
    
    static final int MSG_TAP = 1;
    static final int MSG_LONG_PRESS = 2;
    static final int MSG_SINGLE_TAP_CONFIRM = 3;

    GestureHandler(TransformGestureController controller) {
        super();
        this.mController = controller;
    }
    
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case MSG_LONG_PRESS:
            mController.dispatchLongPress((TransformImageView)msg.obj);
            break;
        case MSG_SINGLE_TAP_CONFIRM:
            if (mController.mDoubleTapListener != null && !mController.mPressed) {
                mController.mDoubleTapListener.onSingleTapConfirmed(mController.mCurrentDownEvent);
            }
            break;
        default:
            throw new RuntimeException("Unknown message " + msg); // never
        }
    }
}
