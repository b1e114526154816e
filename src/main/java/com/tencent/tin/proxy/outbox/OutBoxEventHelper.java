/*
 * Posts out-box notifications on the shared EventCenter from one EventSource named OUT_BOX.
 * postEvent sends code 1 with the story id boxed as an Integer, and clearEvents sends code 2 with
 * no payload.
 */
package com.tencent.tin.proxy.outbox;

import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.EventSource;

public class OutBoxEventHelper {
    private static OutBoxEventHelper instance = null;
    /**
     * Static, so every helper object posts from this same source, and observers can match on it.
     */
    private static EventSource outBoxSource = new EventSource("OUT_BOX");

    public static OutBoxEventHelper getInstance() {
        if (instance == null) {
            instance = new OutBoxEventHelper();
        }
        return instance;
    }

    public void postEvent(int storyId) {
        EventCenter.instance.post(outBoxSource, 1, Event.EventRank.NORMAL, Integer.valueOf(storyId));
    }

    public void clearEvents() {
        EventCenter.instance.postWithoutParams(outBoxSource, 2, Event.EventRank.NORMAL);
    }
}
