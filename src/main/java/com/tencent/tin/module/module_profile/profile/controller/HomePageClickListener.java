/*
 * Opens the profile owner's home page. A click with a non-empty homePage records a statistics
 * event carrying the owner uid, then starts WebViewActivity on the trimmed URL.
 */
package com.tencent.tin.module.module_profile.profile.controller;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.staticstic.event.ReportPayload;
import com.tencent.tin.web.WebViewActivity;

import java.util.HashMap;
import java.util.Map;

class HomePageClickListener implements View.OnClickListener {
    final ProfileFragment profileActivity;

    HomePageClickListener(ProfileFragment profileActivity) {
        this.profileActivity = profileActivity;
    }

    public void onClick(View v) {
        // This log line tolerates a null profile because it runs before the null check.
        Logger.info(ProfileFragment.TAG, "点击homepage, url: " + (this.profileActivity.profile != null ? this.profileActivity.profile.homePage : null));

        // A null profile or a null or empty homePage ends the click with no report and no
        // navigation.
        if (this.profileActivity.profile == null || TextUtils.isEmpty(this.profileActivity.profile.homePage)) {
            return;
        }

        // 上报主页点击
        Map<Integer, String> props = new HashMap();
        props.put(0, "17");
        props.put(1, "5");
        props.put(4, String.valueOf(profileActivity.ownerUid));
        ReportPayload user = new ReportPayload(props);
        AppContext.getStatistic().report(user);

        Logger.debug(ProfileFragment.TAG, "weburl=" + this.profileActivity.profile.homePage);
        Intent intent = new Intent(this.profileActivity.getActivity(), WebViewActivity.class);
        // Trimming removes surrounding whitespace; for example, a stored value ending in a newline
        // is passed without it.
        intent.putExtra("KEY_URL", this.profileActivity.profile.homePage.trim());
        this.profileActivity.startActivity(intent);
    }

}
