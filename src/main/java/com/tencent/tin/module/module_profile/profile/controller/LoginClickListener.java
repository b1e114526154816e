/*
 * Handles the login button: it reports a statistics event, then starts sign-in for a result.
 */
package com.tencent.tin.module.module_profile.profile.controller;

import android.view.View;

import com.tencent.tin.common.AppContext;
import com.tencent.tin.proxy.a.SignProxyInterface;
import com.tencent.tin.staticstic.event.ReportPayload;

import java.util.HashMap;
import java.util.Map;

class LoginClickListener implements View.OnClickListener {
    final ProfileFragment owner;

    LoginClickListener(ProfileFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        // The payload maps field 0 to "71" and field 1 to "5"; the report is sent before sign-in
        // starts, so the tap is counted whatever sign-in does.
        Map<Integer, String> notices = new HashMap();
        notices.put(Integer.valueOf(0), "71");
        notices.put(Integer.valueOf(1), "5");
        AppContext.getStatistic().report(new ReportPayload(notices));
        // Sign-in returns its result under request code 1.
        SignProxyInterface.getInstance().signInForResult(this.owner.getActivity(), null, "登录", "5", 1);
    }
}
