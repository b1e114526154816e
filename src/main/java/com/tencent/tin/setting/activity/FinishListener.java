/*
 * Closes the settings activity it was built with whenever the action is performed.
 */
package com.tencent.tin.setting.activity;

import com.tencent.tin.setting.interfaces.SettingAction;

class FinishListener implements SettingAction {

    final SettingActivity settingActivity;

    FinishListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void perform() {
        settingActivity.finish();
    }
}
