/*
 * Opens the profile screen for a result through the profile proxy singleton, with null as the
 * second argument and request code 0.
 */
package com.tencent.tin.setting.activity;

import com.tencent.tin.proxy.profile.ProfileProxyInterface;
import com.tencent.tin.setting.interfaces.SettingAction;

class OpenProxyListener implements SettingAction {

    final SettingActivity settingActivity;

    OpenProxyListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void perform() {
        ProfileProxyInterface.getInstance().openProfileActivityForResult(settingActivity, null, 0);
    }
}
