/*
 * Main-looper handler that turns messages carrying a FeedElement2 into container work: code 1
 * invalidates the element's container and code 2 requests its layout. Other codes, or a message
 * whose obj is null, do nothing. FeedListStyle.mainHandler holds an instance.
 */
package com.tencent.tin.module.feedcomponent.ui.widget.feedlistview.base;

import android.os.Looper;
import android.os.Message;

import com.tencent.component.utils.handler.BaseHandler;

final class ActionHandler extends BaseHandler {
    ActionHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.obj != null) {
            switch (msg.what) {
                case 1:
                    ((FeedElement2) msg.obj).invalidateContainer();
                    return;
                case 2:
                    ((FeedElement2) msg.obj).requestContainerLayout();
                    return;
                default:
                    return;
            }
        }
    }
}
