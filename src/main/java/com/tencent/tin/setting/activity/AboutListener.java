/*
 * Opens the about screen when the action is performed, using the stored activity as both the
 * intent's source context and its launcher.
 */
package com.tencent.tin.setting.activity;

import android.content.Intent;

import com.tencent.tin.setting.interfaces.SettingAction;

class AboutListener implements SettingAction {

    final SettingActivity settingActivity;

    AboutListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void perform() {
        Intent intent = new Intent(settingActivity, AboutActivity.class);
        // Brings an existing AboutActivity in this task forward and closes the activities above
        // it, instead of stacking another copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.settingActivity.startActivity(intent);
    }
}
