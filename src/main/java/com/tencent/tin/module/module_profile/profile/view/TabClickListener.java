/*
 * Click handler that always switches the profile view to tab 1, whichever view was clicked.
 */
package com.tencent.tin.module.module_profile.profile.view;

import android.view.View;

/* local */ class TabClickListener implements View.OnClickListener {
    final ProfileView profileView;

    TabClickListener(ProfileView profileview) {
        this.profileView = profileview;
    }

    @Override
    public void onClick(View view) {
        profileView.changeTab(1);
    }
}
