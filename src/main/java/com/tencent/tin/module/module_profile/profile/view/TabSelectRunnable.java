/*
 * Applies the selected state for tab tabIndex: the matching tag in the tags view, if present, and
 * the "all" text only when the index is 0. As a Runnable it can be posted to run later.
 */
package com.tencent.tin.module.module_profile.profile.view;

/* local */ class TabSelectRunnable implements Runnable {
    final ProfileView profileView;
    final int tabIndex;

    TabSelectRunnable(ProfileView profileView, int index) {
        this.profileView = profileView;
        this.tabIndex = index;
    }

    @Override
    public void run() {
        if (profileView.tagsView != null) {
            profileView.tagsView.selectTag(tabIndex);
        }
        if (tabIndex == 0) {
            profileView.allTagText.setSelected(true);
        } else {
            profileView.allTagText.setSelected(false);
        }
    }
}
