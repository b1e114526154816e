// Stand-in for the QQ open SDK's entry point (com.tencent.tauth.Tencent), offline.
// login answers the listener with an openid and an access token for a test account. The account is
// named by the system property "tin.qq.account", else by the SharedPreferences file
// "tin_sdk_standin" key "qq_account", else "qq-test-user". Shares answer success. No network.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent
{
  public static final String PROPERTY_ACCOUNT = "tin.qq.account";
  public static final String PREFS_NAME = "tin_sdk_standin";
  public static final String PREFS_KEY_ACCOUNT = "qq_account";
  public static final String DEFAULT_ACCOUNT = "qq-test-user";
  private static final long EXPIRES_IN = 7776000L;

  private final String appId;
  private final Context context;
  private final Handler handler = new Handler(Looper.getMainLooper());
  private String openId;
  private String accessToken;

  private Tencent(String appId, Context context)
  {
    this.appId = appId;
    this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
  }

  public static Tencent createInstance(String appId, Context context)
  {
    return new Tencent(appId, context);
  }

  public void logout(Context context)
  {
    this.openId = null;
    this.accessToken = null;
  }

  /**
   * The fragment and scope are ignored here and success is posted to the main thread at once; the
   * real SDK first opens QQ or a web page for the user to authorize.
   */
  public int login(android.support.v4.app.Fragment fragment, String scope, IUiListener listener)
  {
    String account = accountName(this.context);
    this.openId = account;
    this.accessToken = "qq-token-" + account;
    final JSONObject answer = new JSONObject();
    try
    {
      answer.put("ret", 0);
      answer.put("openid", this.openId);
      answer.put("access_token", this.accessToken);
      answer.put("expires_in", EXPIRES_IN);
    }
    catch (JSONException e)
    {
      throw new IllegalStateException(e);
    }
    answer(listener, answer);
    return 0;
  }

  /**
   * The stand-in answers login at once, so a later activity result carries nothing to hand on.
   */
  public boolean handleLoginData(Intent data, IUiListener listener)
  {
    return false;
  }

  /**
   * The activity and params are ignored and onComplete gets an empty object, while the real SDK
   * hands the share to QQ.
   */
  public void shareToQQ(Activity activity, Bundle params, IUiListener listener)
  {
    answer(listener, new JSONObject());
  }

  public void shareToQzone(Activity activity, Bundle params, IUiListener listener)
  {
    answer(listener, new JSONObject());
  }

  static String accountName(Context context)
  {
    String account = System.getProperty(PROPERTY_ACCOUNT);
    if (account != null && account.length() > 0)
      return account;
    if (context != null)
      account = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(PREFS_KEY_ACCOUNT, null);
    return account != null && account.length() > 0 ? account : DEFAULT_ACCOUNT;
  }

  private void answer(final IUiListener listener, final Object response)
  {
    if (listener == null)
      return;
    this.handler.post(new Runnable()
    {
      @Override
      public void run()
      {
        listener.onComplete(response);
      }
    });
  }
}
