/*
 * Handles a click on a dialog button by logging it, asking the activity to clear its cache and
 * closing the exit dialog. The which argument is not examined, so the same steps run for any
 * button that uses this listener.
 */
package com.tencent.tin.setting.activity;

import android.content.DialogInterface;

import com.tencent.tin.common.util.log.Logger;

class LogoutDialogListener implements DialogInterface.OnClickListener {

    final SettingActivity settingActivity;

    LogoutDialogListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Logger.info("SettingActivity", "logout account");
        this.settingActivity.clearCache();
        this.settingActivity.settingView.dismissExitDialog();
    }
}
