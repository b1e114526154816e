/*
 * Settings entry of the profile more menu: it closes the sheet if it is showing, then asks the
 * settings interface to open settings for the fragment with request code 1537, the same call
 * SettingsEntryListener makes.
 */
package com.tencent.tin.module.module_profile.profile.controller;

import android.view.View;

import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.proxy.setting.SettingInitInterface;

class SettingsClickListener implements View.OnClickListener {
    final MoreButtonListener moreButtonListener;

    SettingsClickListener(MoreButtonListener moreButtonListener) {
        this.moreButtonListener = moreButtonListener;
    }

    @Override
    public void onClick(View v) {
        Logger.info(ProfileEditActivity.class.getSimpleName(), "设置");
        // Dismiss is called only while the sheet is showing.
        if (this.moreButtonListener.fragment.avatarActionSheet.isShowing()) {
            this.moreButtonListener.fragment.avatarActionSheet.dismiss();
        }
        SettingInitInterface.getInstance().initSettings(this.moreButtonListener.fragment, 1537);
    }
}
