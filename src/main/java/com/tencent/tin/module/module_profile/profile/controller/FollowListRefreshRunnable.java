/*
 * UI-thread step that redraws the follow list from the activity's current profiles and hasMore; it
 * is posted after a row's follow state changed.
 */
package com.tencent.tin.module.module_profile.profile.controller;

class FollowListRefreshRunnable implements Runnable {
    final ProfileFollowActivity activity;

    FollowListRefreshRunnable(ProfileFollowActivity activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.contentView.setProfiles(this.activity.profiles, this.activity.hasMore);
    }

}
