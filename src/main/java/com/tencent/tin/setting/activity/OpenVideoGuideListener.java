/*
 * SettingAction that calls TinVideoGuideActivity.requestLogin, sets logoutPending on
 * SettingActivity, starts its cache-clearing task, and opens the video guide with
 * FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.tencent.tin.setting.activity;

import android.content.Intent;

import com.tencent.tin.setting.interfaces.SettingAction;
import com.tencent.tin.video.TinVideoGuideActivity;

class OpenVideoGuideListener implements SettingAction {
    final SettingActivity activity;

    OpenVideoGuideListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        TinVideoGuideActivity.requestLogin();
        // With logoutPending set, SettingActivity's next logout call only clears the flag instead
        // of signing out and finishing.
        this.activity.logoutPending = true;
        this.activity.clearCache();
        Intent intent = new Intent(this.activity, TinVideoGuideActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.activity.startActivity(intent);
    }
}
