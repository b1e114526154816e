/*
 * Runs when the session logout completes. It lets the activity carry out its own logout, then
 * posts event id 5 on the "login" source carrying cacheSizeText, which LogoutTask set to the
 * logged-out account id.
 */
package com.tencent.tin.setting.activity;

import com.tencent.component.account.login.LogoutListener;
import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.EventSource;

class LogoutCallback implements LogoutListener {

    final LogoutTask task;

    LogoutCallback(LogoutTask task) {
        this.task = task;
    }

    @Override
    public void onLogout() {
        task.settingActivity.logout();
        EventSource source = new EventSource("login");
        EventCenter.instance.post(source, 5, Event.EventRank.NORMAL, this.task.settingActivity.cacheSizeText);
    }

}
