/*
 * Opens the help page through the web proxy singleton, choosing the page by the app's base version
 * name.
 */
package com.tencent.tin.setting.activity;

import com.tencent.tin.common.AppVersion;
import com.tencent.tin.proxy.web.WebProxy;
import com.tencent.tin.setting.interfaces.SettingAction;

class HelpListener implements SettingAction {

    final SettingActivity settingActivity;

    HelpListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void perform() {
        // The base version name is spliced into the page file name, so each base version has its
        // own help page. The third argument is null.
        WebProxy.getInstance().openUrl(settingActivity, "http://static.example/docs/help_" + AppVersion.getBaseVersionName() + ".html", null);
    }
}
