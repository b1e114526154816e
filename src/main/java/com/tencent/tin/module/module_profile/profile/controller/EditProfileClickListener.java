/*
 * Handles the edit entry of the profile menu: it closes the menu sheet and opens the profile
 * editing page for a result, passing the fragment and request code 1538.
 */
package com.tencent.tin.module.module_profile.profile.controller;

import android.view.View;

import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.proxy.profile.ProfileProxyInterface;

class EditProfileClickListener implements View.OnClickListener {
    final MoreButtonListener moreButtonListener;

    EditProfileClickListener(MoreButtonListener moreButtonListener) {
        this.moreButtonListener = moreButtonListener;
    }

    @Override
    public void onClick(View v) {
        Logger.info(ProfileEditActivity.class.getSimpleName(), "编辑个人资料");
        // Dismiss is called only while the sheet is showing.
        if (this.moreButtonListener.fragment.avatarActionSheet.isShowing()) {
            this.moreButtonListener.fragment.avatarActionSheet.dismiss();
        }
        ProfileProxyInterface.getInstance().openProfileFromPageForResult(this.moreButtonListener.fragment, null, 1538);
    }
}
