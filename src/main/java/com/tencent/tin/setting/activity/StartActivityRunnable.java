/*
 * Wraps an intent so it can be run later. run starts the intent through the application context
 * and does not use the stored settingActivity.
 */
package com.tencent.tin.setting.activity;

import android.content.Intent;

import com.tencent.tin.common.AppContext;

class StartActivityRunnable implements Runnable {

    final SettingActivity settingActivity;
    final Intent intent;

    StartActivityRunnable(SettingActivity settingActivity, Intent intent) {
        this.settingActivity = settingActivity;
        this.intent = intent;
    }

    @Override
    public void run() {
        AppContext.getApplication().startActivity(intent);
    }
}
