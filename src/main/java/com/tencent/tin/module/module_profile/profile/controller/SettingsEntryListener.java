/*
 * Opens settings from the profile's settings entry, or asks the user to sign in first.
 */
package com.tencent.tin.module.module_profile.profile.controller;

import android.view.View;

import com.tencent.tin.common.AppContext;
import com.tencent.tin.proxy.a.SignProxyInterface;
import com.tencent.tin.proxy.setting.SettingInitInterface;

class SettingsEntryListener implements View.OnClickListener {
    final ProfileFragment fragment;

    SettingsEntryListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Settings open directly when the account is logged in or when the fragment is not in the
        // tab host; only a logged-out fragment inside the tab host gets the sign-in prompt.
        if (AppContext.getAccount().isLoggedIn() || !this.fragment.isInTabHost()) {
            SettingInitInterface.getInstance().initSettings(this.fragment, 1537);
        } else {
            SignProxyInterface.getInstance().signIn(this.fragment.getHostActivity(), null, "登录之后才可以查看设置", "5");
        }
    }
}
