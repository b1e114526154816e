/*
 * Handles header clicks when a first-page load finds no positive uid; at that point the fragment
 * also puts the page into loading. Each click reports the statistics payload with "71" and "4"
 * under keys 0 and 1, then starts sign-in for result.
 */
package com.tencent.tin.module.feed.list;

import android.view.View;

import com.tencent.tin.common.AppContext;
import com.tencent.tin.proxy.a.SignProxyInterface;
import com.tencent.tin.staticstic.event.ReportPayload;

import java.util.HashMap;
import java.util.Map;

class LoginPromptClickListener implements View.OnClickListener {
    final FeedListFragment fragment;

    LoginPromptClickListener(FeedListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        Map<Integer, String> event = new HashMap<>();
        event.put(0, "71");
        event.put(1, "4");
        ReportPayload payload = new ReportPayload(event);
        AppContext.getStatistic().report(payload);
        SignProxyInterface.getInstance().signInForResult(fragment.getActivity(), null, "\u767b\u5f55", "4", 1);
    }
}
