/*
 * Requests a logout of the current account in the background, with fast logout, automatic relogin
 * and token remembering all set to false. It passes a LogoutCallback to run when the logout
 * completes.
 */
package com.tencent.tin.setting.activity;

import com.tencent.component.account.login.LoginBasic;
import com.tencent.component.thread.UIAsyncTask;
import com.tencent.tin.common.AppContext;

class LogoutTask extends UIAsyncTask<Void, Void, Void> {

    final SettingActivity settingActivity;

    LogoutTask(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        LoginBasic.LogoutArgs args = new LoginBasic.LogoutArgs();
        args.id = AppContext.getAccount().getAccountId();
        // Stores the account id in cacheSizeText so LogoutCallback can post it after the session
        // logout finishes.
        this.settingActivity.cacheSizeText = args.id;
        args.getExtras().putBoolean("fast_logout", false);
        args.getExtras().putBoolean("auto_re_login", false);
        args.getExtras().putBoolean("remember_token", false);

        AppContext.getUserSession().logout(args, new LogoutCallback(this), null);

        return null;
    }
}
