// Stand-in for the Weibo SDK's single sign-on (com.sina.weibo.sdk.auth.sso.SsoHandler), offline.
// authorize answers the listener with a token for a test account: the system property
// "tin.weibo.account", else SharedPreferences "tin_sdk_standin" key "weibo_account", else
// "weibo-test-user". No network.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public class SsoHandler
{
  private final Activity activity;
  private final AuthInfo authInfo;
  private final Handler handler = new Handler(Looper.getMainLooper());

  public SsoHandler(Activity activity, AuthInfo authInfo)
  {
    this.activity = activity;
    this.authInfo = authInfo;
  }

  public void authorize(final WeiboAuthListener listener)
  {
    if (listener == null)
      return;
    String account = System.getProperty("tin.weibo.account");
    if (account == null || account.length() == 0)
      account = this.activity.getSharedPreferences("tin_sdk_standin", Context.MODE_PRIVATE).getString("weibo_account", "weibo-test-user");
    final Bundle values = new Bundle();
    values.putString("uid", account);
    values.putString("access_token", "weibo-token-" + account);
    values.putString("refresh_token", "weibo-refresh-" + account);
    values.putString("expires_in", "86400");
    this.handler.post(new Runnable()
    {
      @Override
      public void run()
      {
        listener.onComplete(values);
      }
    });
  }

  /**
   * The stand-in answers authorize at once, so an activity result carries nothing more.
   */
  public void authorizeCallBack(int requestCode, int resultCode, Intent data)
  {
  }
}
