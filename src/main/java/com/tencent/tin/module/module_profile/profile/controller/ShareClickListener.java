/*
 * Share entry of the more menu: it closes the sheet if it is showing, then passes the click on to
 * the fragment's shareClickListener.
 */
package com.tencent.tin.module.module_profile.profile.controller;

import android.view.View;

import com.tencent.tin.common.util.log.Logger;

class ShareClickListener implements View.OnClickListener {
    final MoreButtonListener moreButtonListener;

    ShareClickListener(MoreButtonListener moreButtonListener) {
        this.moreButtonListener = moreButtonListener;
    }

    @Override
    public void onClick(View v) {
        Logger.info(ProfileEditActivity.class.getSimpleName(), "分享我的主页");
        if (this.moreButtonListener.fragment.avatarActionSheet.isShowing()) {
            this.moreButtonListener.fragment.avatarActionSheet.dismiss();
        }
        // When the fragment has no share listener, the entry only closes the sheet.
        if (this.moreButtonListener.fragment.shareClickListener != null) {
            // The menu button's view is passed on as the clicked view.
            this.moreButtonListener.fragment.shareClickListener.onClick(v);
        }
    }
}
