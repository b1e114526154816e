/*
 * Negative button handler for the exit dialog that closes it. The null check skips the call when
 * no exit dialog has been built yet.
 */
package com.tencent.tin.setting.view;

import android.content.DialogInterface;

class CancelDismissListener implements DialogInterface.OnClickListener {
    final SettingView settingView;

    CancelDismissListener(SettingView settingView) {
        this.settingView = settingView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (settingView.exitDialog != null) {
            settingView.dismissExitDialog();
        }
    }
}
