/*
 * Sends a statistics report for an avatar tap and then opens the profile page for a result. This
 * happens only for a logged-in viewer on the profile types the check allows.
 */
package com.tencent.tin.module.module_profile.profile.controller;

import android.view.View;

import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.proxy.profile.ProfileProxyInterface;
import com.tencent.tin.staticstic.event.ReportPayload;

import java.util.HashMap;
import java.util.Map;

class ProfileAvatarClickListener implements View.OnClickListener {
    final ProfileFragment owner;

    ProfileAvatarClickListener(ProfileFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        Logger.debug(ProfileFragment.TAG, "点击头像");
        // Only a logged-in user on profile type 1 or 2 gets past this check. Any other click only
        // logs.
        if (AppContext.getAccount().isLoggedIn() && (this.owner.profileType == 1 || this.owner.profileType == 2)) {
            // The report payload is keyed by small integers: keys 0 and 1 carry fixed values, and
            // key 4 carries the owner uid.
            Map<Integer, String> notices = new HashMap();
            notices.put(Integer.valueOf(0), "18");
            notices.put(Integer.valueOf(1), "101");
            // String.valueOf writes the long uid as decimal text, so uid 10001 becomes "10001".
            notices.put(Integer.valueOf(4), String.valueOf(this.owner.ownerUid));
            // The report is sent before the profile page opens for result with request code 1538.
            AppContext.getStatistic().report(new ReportPayload(notices));
            ProfileProxyInterface.getInstance().openProfileFromPageForResult(this.owner, null, 1538);
        }
    }
}
