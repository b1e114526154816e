/*
 * Runs on the UI thread after cached follow data is read: draws the cached entries, then either
 * hides the blank view or shows the loading text.
 */
package com.tencent.tin.module.module_profile.profile.controller;

import com.tencent.tin.module.module_profile.StringRes;

import java.util.ArrayList;

class CachedFirstPageRunnable implements Runnable {
	final ArrayList profiles;
	final ProfileFollowActivity activity;
	
	CachedFirstPageRunnable(ProfileFollowActivity activity, ArrayList profiles) {
		this.activity = activity;
		this.profiles = profiles;
	}
	
	@Override
	public void run() {
        this.activity.contentView.setProfiles(this.profiles, true);
        // activity.profiles was filled from the same cache before this runnable was posted. An
        // empty cache shows loading only while no network result has arrived; otherwise the view
        // is left as it is.
        if (this.activity.profiles.size() > 0) {
        	this.activity.contentView.showLoadResult(false, 1, "", "", false);
        } else if (!this.activity.hasNetworkResult) {
        	this.activity.contentView.showLoadResult(true, 5, this.activity.getResources().getString(StringRes.loading), "", false);
        }
	}

}
