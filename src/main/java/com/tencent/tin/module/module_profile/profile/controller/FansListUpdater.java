/*
 * Runnable that hands a list of fan profiles to the fans view of a ProfileFansActivity, then sets
 * the load-result state from that activity's own fans list and loaded flag.
 */
package com.tencent.tin.module.module_profile.profile.controller;

import java.util.ArrayList;

import com.tencent.tin.module.module_profile.StringRes;

class FansListUpdater
        implements Runnable {

    final ProfileFansActivity activity;
    final ArrayList items;

    FansListUpdater(ProfileFansActivity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void run() {
        activity.mFansView.setProfiles(items, true);
        // The test reads activity.mFansList, not items; when it is empty and mDataLoaded is
        // already true, neither showLoadResult call runs and the display keeps its prior state.
        if (activity.mFansList.size() > 0) {
            activity.mFansView.showLoadResult(false, 1, "", "", false);
        } else if (!activity.mDataLoaded) {
            activity.mFansView
                    .showLoadResult(true, 5, activity.getResources().getString(StringRes.loading), "", false);
        }
    }
}
