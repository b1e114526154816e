/*
 * Bridges the WNS login that follows a successful authorization back to the AuthCallback that
 * started it, turning LoginCallback's outcome into an auth result.
 */
package com.tencent.tin.account;

import android.os.Bundle;

import com.tencent.component.account.login.LoginBasic;
import com.tencent.component.account.login.LoginListener;
import com.tencent.component.utils.LogUtil;
import com.tencent.tin.common.AppContext;

class AuthLoginCallback extends LoginCallback
{
  final AuthCallback authCallback;
  final LoginBasic.LoginArgs loginArgs;

  AuthLoginCallback(AuthCallback authCallback, LoginBasic.LoginArgs args, LoginListener callback, LoginBasic.LoginArgs loginArgs)
  {
    super(authCallback.agent, args, callback);

    this.authCallback = authCallback;
    this.loginArgs = loginArgs;
  }

  @Override
  public void notifyResult(int result, Bundle extras) {
    LogUtil.d("WnsLoginAgent", "LoginStatus:" + AppContext.getUserSession().getLoginStatus());
    switch (result) {
    default:
      extras.putInt("fail_code", extras.getInt("fail_code"));
      extras.putString("fail_msg", extras.getString("fail_msg"));

      this.authCallback.notifyResult(-1, extras);

      break;
    case 0:
      extras.putParcelable("login_args", this.loginArgs);
      extras.putParcelable("account", extras.getParcelable("account"));

      this.authCallback.notifyResult(0, extras);
    }
  }
}
