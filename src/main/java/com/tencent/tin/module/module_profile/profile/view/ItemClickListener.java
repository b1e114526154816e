/*
 * Tag click handler that reports the clicked view's position in tagLayout plus one, keeping 0 for
 * the header; a view outside tagLayout gives -1 + 1 = 0.
 */
package com.tencent.tin.module.module_profile.profile.view;

import android.view.View;

/* local */ class ItemClickListener implements View.OnClickListener {
    final ProfileView profileView;

    ItemClickListener(ProfileView profileview) {
        this.profileView = profileview;
    }

    @Override
    public void onClick(View view) {
        if (profileView.boardClickListener != null) {
            int index = profileView.tagLayout.indexOfChild(view);
            profileView.boardClickListener.onItemClick(view,index + 1);
        }
    }
}
