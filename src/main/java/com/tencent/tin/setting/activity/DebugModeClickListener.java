/*
 * Toggles the debug buttons after repeated clicks and shows an enter or exit toast. An
 * EveryNCounter built with 5 decides which clicks count.
 */
package com.tencent.tin.setting.activity;

import android.view.View;

import com.tencent.component.utils.ToastUtil;
import com.tencent.tin.common.DebugMode;
import com.tencent.tin.common.util.EveryNCounter;
import com.tencent.tin.module.id.StringRes;

class DebugModeClickListener implements View.OnClickListener {

    final SettingActivity settingActivity;
    EveryNCounter clickFilter;

    DebugModeClickListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
        clickFilter = new EveryNCounter(5);
    }

    @Override
    public void onClick(View v) {
        // Debug builds never toggle. Otherwise the click goes on only when tick() returns true.
        if (DebugMode.isDebugBuildFlag() || !clickFilter.tick()) {
            return;
        }

        // The new visibility is the opposite of what DebugMode.isDebugModeAllowed() currently
        // reports.
        boolean enableDebugMode = !DebugMode.isDebugModeAllowed();

        settingActivity.setDebugButtonsVisible(enableDebugMode);
        ToastUtil.show(settingActivity, enableDebugMode ? StringRes.enter_debug_mode : StringRes.exit_debug_mode);
    }
}
