/*
 * Click handler that finishes the Activity hosting the profile view, which closes the screen; the
 * view's context must be an Activity.
 */
package com.tencent.tin.module.module_profile.profile.view;

import android.app.Activity;
import android.view.View;

/* local */ class BackClickListener implements View.OnClickListener {
    final ProfileView profileView;

    BackClickListener(ProfileView profileview) {
        this.profileView = profileview;
    }

    @Override
    public void onClick(View v) {
        ((Activity) profileView.getContext()).finish();
    }
}
