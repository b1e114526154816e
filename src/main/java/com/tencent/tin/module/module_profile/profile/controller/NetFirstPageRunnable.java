/*
 * UI-thread step for the first network page. It replaces the follow list view with the page and
 * the hasMore taken from the service, then shows the empty text or hides the blank view.
 */
package com.tencent.tin.module.module_profile.profile.controller;

import com.tencent.tin.module.module_profile.StringRes;

import java.util.ArrayList;

class NetFirstPageRunnable implements Runnable {
	final ArrayList profiles;
	final ProfileFollowActivity activity;
	
	NetFirstPageRunnable(ProfileFollowActivity activity, ArrayList profiles) {
		this.activity = activity;
		this.profiles = profiles;
	}
	
	@Override
	public void run() {
        this.activity.contentView.setProfiles(this.profiles, this.activity.hasMore);
        // activity.profiles already holds a copy of this page. When it is empty, isHost picks the
        // host or guest wording.
        if (this.activity.profiles == null || this.activity.profiles.size() == 0) {
        	this.activity.contentView.showLoadResult(true, 1, this.activity.isHost ? this.activity.getResources().getString(StringRes.follow_user_no_content_host) : this.activity.getResources().getString(StringRes.follow_user_no_content_guest), "", false);
        } else {
        	this.activity.contentView.showLoadResult(false, 1, "", "", false);
        }
	}

}
