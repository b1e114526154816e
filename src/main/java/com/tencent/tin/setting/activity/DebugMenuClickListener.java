/*
 * Routes clicks on the debug menu buttons by view id. The server settings button opens
 * ServerSettingActivity directly, while the log and device info buttons open LogFragment and
 * DeviceInfoFragment inside a container activity built by FragmentIntents. Each launch uses
 * FLAG_ACTIVITY_CLEAR_TOP, and a click from any other view id does nothing.
 */
package com.tencent.tin.setting.activity;

import android.content.Intent;
import android.view.View;

import com.tencent.tin.common.FragmentIntents;
import com.tencent.tin.debug.ServerSettingActivity;
import com.tencent.tin.debug.info.DeviceInfoFragment;
import com.tencent.tin.debug.console.LogFragment;
import com.tencent.tin.module.id.ViewIds;

class DebugMenuClickListener implements View.OnClickListener {

    final SettingActivity settingActivity;

    DebugMenuClickListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.btn_server_setting) {
            Intent intent = new Intent(settingActivity, ServerSettingActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            settingActivity.startActivity(intent);
        } else if (id == ViewIds.btn_see_log) {
            Intent intent = FragmentIntents.createContainerIntent(settingActivity, LogFragment.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            settingActivity.startActivity(intent);
        } else if (id == ViewIds.btn_memory_leak) {
            Intent intent = FragmentIntents.createContainerIntent(settingActivity, DeviceInfoFragment.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            settingActivity.startActivity(intent);
        }
    }
}
