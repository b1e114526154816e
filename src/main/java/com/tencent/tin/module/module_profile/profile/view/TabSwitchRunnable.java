/*
 * When run, calls the profile view's updateAdapterHeight with 3 and null, so it can be posted for
 * later.
 */
package com.tencent.tin.module.module_profile.profile.view;

/* local */ class TabSwitchRunnable implements Runnable {
    final ProfileView profileView;

    TabSwitchRunnable(ProfileView profileview) {
        this.profileView = profileview;
    }

    @Override
    public void run() {
        profileView.updateAdapterHeight(3,null);
    }
}
