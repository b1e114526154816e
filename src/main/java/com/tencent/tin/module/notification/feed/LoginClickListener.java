/*
 * Handles a tap on the login prompt by first reporting a statistics event and then starting
 * sign-in for a result from the fragment's activity.
 */
package com.tencent.tin.module.notification.feed;

import com.tencent.tin.common.AppContext;
import android.view.View;

import com.tencent.tin.proxy.a.SignProxyInterface;
import com.tencent.tin.staticstic.event.ReportPayload;

import java.util.HashMap;
import java.util.Map;

class LoginClickListener implements View.OnClickListener {
    final NotificationFragment fragment;

    LoginClickListener(NotificationFragment notificationFragment) {
        this.fragment = notificationFragment;
    }

    @Override
    public void onClick(View view) {
        Map<Integer, String> hashMap = new HashMap<>();
        // The report maps key 0 to "71" and key 1 to "13", and the same "13" is passed to sign-in
        // below.
        hashMap.put(Integer.valueOf(0), "71");
        hashMap.put(Integer.valueOf(1), "13");
        ReportPayload reportPayload = new ReportPayload(hashMap);
        AppContext.getStatistic().report(reportPayload);
        SignProxyInterface.getInstance().signInForResult(this.fragment.getActivity(), null, "登录", "13", 1);
    }
}
