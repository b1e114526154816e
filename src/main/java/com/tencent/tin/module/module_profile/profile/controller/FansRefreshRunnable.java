/*
 * UI-thread step that redraws the whole fans view from the activity's mFansList and mHasMore.
 */
package com.tencent.tin.module.module_profile.profile.controller;

class FansRefreshRunnable implements Runnable {
    final ProfileFansActivity activity;

    FansRefreshRunnable(ProfileFansActivity activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.mFansView.setProfiles(this.activity.mFansList, this.activity.mHasMore);
    }

}
