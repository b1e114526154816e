/*
 * SettingAction that opens a fixed guide page in WebProxy, using the owning SettingActivity as
 * context and passing no extra bundle.
 */
package com.tencent.tin.setting.activity;

import com.tencent.tin.proxy.web.WebProxy;
import com.tencent.tin.setting.interfaces.SettingAction;

class OpenTalentGuideListener implements SettingAction {
    final SettingActivity activity;

    OpenTalentGuideListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        String url = "http://pages.example/photo/discover/how-to-talent.html";
        WebProxy.getInstance().openUrl(activity, url, null);
    }
}
