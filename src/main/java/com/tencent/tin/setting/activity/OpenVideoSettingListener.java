package com.tencent.tin.setting.activity;

import android.content.Intent;

import com.tencent.tin.setting.interfaces.SettingAction;

/**
 * SettingAction that opens VideoSettingActivity with FLAG_ACTIVITY_CLEAR_TOP, so an existing
 * instance above the task's root is reused rather than stacked.
 */
class OpenVideoSettingListener implements SettingAction {
    final SettingActivity activity;

    OpenVideoSettingListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        Intent intent = new Intent(this.activity, VideoSettingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.activity.startActivity(intent);
    }
}
