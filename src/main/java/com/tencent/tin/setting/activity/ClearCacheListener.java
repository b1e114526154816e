/*
 * Starts a cache clear by showing a loading dialog with the clearing text, then hands off to
 * ClearCacheTask, which dismisses that dialog when it finishes.
 */
package com.tencent.tin.setting.activity;

import com.tencent.tin.module.id.StringRes;
import com.tencent.tin.setting.interfaces.SettingAction;

class ClearCacheListener implements SettingAction {

    final SettingActivity settingActivity;

    ClearCacheListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void perform() {
        settingActivity.settingView.showLoading(settingActivity.getString(StringRes.clear_cache_ing));
        // Passes this listener to the task, which later reaches settingActivity.settingView
        // through it.
        new ClearCacheTask(this).execute(new Void[]{null});
    }
}
