/*
 * UI-thread step that appends a further page of fans to the view with the activity's current more
 * flag; mFansList itself is not changed here.
 */
package com.tencent.tin.module.module_profile.profile.controller;

import java.util.ArrayList;

class FansLoadMoreRunnable implements Runnable {
    final ArrayList profiles;
    final ProfileFansActivity activity;

    FansLoadMoreRunnable(ProfileFansActivity activity, ArrayList profiles) {
        this.activity = activity;
        this.profiles = profiles;
    }

    public void run() {
        this.activity.mFansView.appendProfiles(this.profiles, this.activity.mHasMore);
    }

}
