/*
 * UI-thread step that appends a further network page to the view and then to activity.profiles.
 */
package com.tencent.tin.module.module_profile.profile.controller;

import java.util.ArrayList;

class NetNextPageRunnable implements Runnable {
	final ArrayList profiles;
	final ProfileFollowActivity activity;
	
	NetNextPageRunnable(ProfileFollowActivity activity, ArrayList profiles) {
		this.activity = activity;
		this.profiles = profiles;
	}
	
	@Override
	public void run() {
        this.activity.contentView.appendProfiles(this.profiles, this.activity.hasMore);
        // The next page is added to activity.profiles only here, not in the background handler
        // that posted this runnable.
        if(this.profiles != null) {
        	this.activity.profiles.addAll(this.profiles);
        }
	}

}
