/*
 * Listener handed to the session logout. When logout finishes, it posts login event 5 carrying the
 * logged-out uid, which TinNotificationManager uses to clear notifications and stop push.
 */
package com.tencent.tin.common.eventhandler;

import com.tencent.component.account.login.OnLogoutListener;
import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.EventSource;

class LogoutCallback implements OnLogoutListener {
    final String uid;
    final GlobalHandler outer;

    LogoutCallback(GlobalHandler outer, String uid) {
        this.outer = outer;
        this.uid = uid;
    }

    @Override
    public void onLogoutFinished() {
        EventSource eventSource = new EventSource("login");
        EventCenter.instance.post(eventSource, 5, Event.EventRank.NORMAL, uid);
    }
}
