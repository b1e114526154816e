/*
 * Main-thread Handler that handles only messages whose what equals SettingActivity.cacheMessage,
 * putting their string obj into the settings view as the cache size; it ignores all others.
 */
package com.tencent.tin.setting.activity;

import android.os.Handler;
import android.os.Message;

class SettingHandler extends Handler {
    final SettingActivity activity;

    SettingHandler(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == SettingActivity.cacheMessage)
            this.activity.settingView.setCacheSize((String) msg.obj);
    }
}
