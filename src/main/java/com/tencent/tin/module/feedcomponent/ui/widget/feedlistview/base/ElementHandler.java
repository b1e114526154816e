/*
 * Main-looper handler, held as FeedElement2's static handler, that runs element work by message
 * code. Codes 100 and 101 first drop every other pending message with the same code, then
 * invalidate or re-layout the element's container. Code 102 invalidates without dropping anything.
 * Any other code marks the element drawn, tells the live parent container its child changed and
 * calls onDrawFinished.
 */
package com.tencent.tin.module.feedcomponent.ui.widget.feedlistview.base;

import android.os.Looper;
import android.os.Message;

import com.tencent.component.utils.handler.BaseHandler;

class ElementHandler extends BaseHandler {
    public ElementHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.obj != null) {
            FeedElement2 element = (FeedElement2) msg.obj;
            switch (msg.what) {
                case 100:
                    // No object filter is given, so this clears pending 100 messages for every
                    // element, not only this one.
                    removeMessages(100);
                    element.invalidateContainer();
                    return;
                case 101:
                    removeMessages(101);
                    element.requestContainerLayout();
                    return;
                case 102:
                    element.invalidateContainer();
                    return;
                default:
                    // any other message marks the element as drawn and notifies its container
                    element.drawn = true;
                    if (element.parent != null) {
                        FeedContainer container = element.parent.get();
                        if (container != null) {
                            container.onChildChanged(element);
                        }
                    }
                    element.onDrawFinished();
                    return;
            }
        }
    }
}
