/*
 * Opens SettingActivity from the given redirect fragment, using the host activity as context and
 * passing reqCode through so the fragment receives the result.
 */
package com.tencent.tin.setting;

import android.content.Intent;

import com.tencent.tin.base.ui.TinRedirectFragment;
import com.tencent.tin.proxy.setting.SettingInitInterface;
import com.tencent.tin.setting.activity.SettingActivity;

public class SettingLauncher extends SettingInitInterface {
    @Override
    public void initSettings(TinRedirectFragment fragment, int reqCode) {
        Intent i = new Intent(fragment.getHostActivity(), SettingActivity.class);
        fragment.startForRedirect(i, reqCode);
    }
}
