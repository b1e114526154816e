/*
 * Header tap handler that reports index 0 to the profile view's board click listener, when one is
 * set.
 */
package com.tencent.tin.module.module_profile.profile.view;

import android.view.View;

/* local */ class HeaderClickListener implements View.OnClickListener {
    final ProfileView profileView;

    HeaderClickListener(ProfileView profileview) {
        this.profileView = profileview;
    }

    @Override
    public void onClick(View view) {
        if (profileView.boardClickListener != null) {
            profileView.boardClickListener.onItemClick(view,0);
        }
    }
}
