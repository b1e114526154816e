/*
 * Shows the feedback page by starting FeedbackFragment through the activity, with a new, empty
 * Bundle as its arguments.
 */
package com.tencent.tin.setting.activity;

import android.os.Bundle;

import com.tencent.tin.setting.interfaces.SettingAction;
import com.tencent.tin.support.ui.FeedbackFragment;

class OpenSupportPageListener implements SettingAction {

    final SettingActivity settingActivity;

    OpenSupportPageListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void perform() {
        Bundle bundle = new Bundle();
        this.settingActivity.startFragment(FeedbackFragment.class, bundle);
    }
}
