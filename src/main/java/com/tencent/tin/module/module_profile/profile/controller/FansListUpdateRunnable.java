/*
 * Posted to the UI thread to replace the fans view with a fresh page and the activity's more flag,
 * then show either the empty-state text or hide the blank view.
 */
package com.tencent.tin.module.module_profile.profile.controller;

import com.tencent.tin.module.module_profile.StringRes;

import java.util.ArrayList;

class FansListUpdateRunnable implements Runnable {
    final ArrayList profiles;
    final ProfileFansActivity activity;

    FansListUpdateRunnable(ProfileFansActivity activity, ArrayList profiles) {
        this.activity = activity;
        this.profiles = profiles;
    }

    public void run() {
        this.activity.mFansView.setProfiles(this.profiles, this.activity.mHasMore);
        // Emptiness is judged on activity.mFansList, not on the page passed in. With no fans,
        // mIsSelf selects the host wording for one's own list and the guest wording otherwise.
        if (this.activity.mFansList == null || this.activity.mFansList.size() == 0) {
            this.activity.mFansView.showLoadResult(true, 1,
                    this.activity.mIsSelf ? this.activity.getResources().getString(StringRes.fans_no_content_host) : this.activity.getResources().getString(StringRes.fans_no_content_guest),
                    "", false);
        } else {
            this.activity.mFansView.showLoadResult(false, 1, "", "", false);
        }
    }

}
