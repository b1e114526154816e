/*
 * Stores the picked template index, 0 to 2 to match templateNames, in DebugMode.launchCount and
 * closes the template dialog right away, so one tap both selects and dismisses.
 */
package com.tencent.tin.setting.view;

import android.content.DialogInterface;

import com.tencent.tin.common.DebugMode;

class TemplateChoiceListener implements DialogInterface.OnClickListener {

    final SettingView view;

    TemplateChoiceListener(SettingView view) {
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DebugMode.launchCount = which;
        this.view.templateDialog.dismiss();
    }
}
