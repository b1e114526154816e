// Stand-in for the WeChat app behind the SDK, offline. It counts as installed. An authorisation
// request is answered the way WeChat answers: it starts the app's "<package>.wxapi.WXEntryActivity"
// with a SendAuth answer carrying a code for the test account (system property "tin.wx.account",
// else SharedPreferences "tin_sdk_standin" key "wx_account", else "wx-test-user"); that activity
// hands the intent to handleIntent, which gives the answer to its IWXAPIEventHandler. A share message
// is taken and answered the same way: an i.Resp with ERR_OK and the request's transaction (i.a). No
// network.
package com.tencent.mm.sdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.i;

final class StandInWXAPI implements IWXAPI
{
  static final String PROPERTY_ACCOUNT = "tin.wx.account";
  static final String PREFS_NAME = "tin_sdk_standin";
  static final String PREFS_KEY_ACCOUNT = "wx_account";
  static final String DEFAULT_ACCOUNT = "wx-test-user";
  private static final String EXTRA_ANSWER = "_wxapi_standin_answer";

  private final Context context;
  private final String appId;
  private boolean registered;

  StandInWXAPI(Context context, String appId)
  {
    this.context = context;
    this.appId = appId;
  }

  @Override
  public boolean registerApp(String appId)
  {
    this.registered = appId != null && appId.equals(this.appId);
    return this.registered;
  }

  @Override
  public boolean a()
  {
    return true;
  }

  @Override
  public boolean sendReq(BaseReq req)
  {
    if (!this.registered || req == null)
      return false;
    if (req instanceof i)
      return a((i) req);
    if (!(req instanceof SendAuth.Req))
      return false;
    SendAuth.Resp resp = new SendAuth.Resp();
    resp.errCode = BaseResp.ERR_OK;
    resp.transaction = req.transaction;
    resp.state = ((SendAuth.Req) req).state;
    resp.code = "wx-code-" + accountName();
    answer(resp);
    return true;
  }

  @Override
  public boolean a(i req)
  {
    if (!this.registered || req == null || req.c == null)
      return false;
    i.Resp resp = new i.Resp();
    resp.errCode = BaseResp.ERR_OK;
    resp.transaction = req.a;
    answer(resp);
    return true;
  }

  /** Starts the app's WXEntryActivity with the answer, as WeChat does when it returns to the app. */
  private void answer(BaseResp resp)
  {
    Bundle answer = new Bundle();
    resp.toBundle(answer);
    Intent intent = new Intent();
    intent.setComponent(new ComponentName(this.context.getPackageName(), this.context.getPackageName() + ".wxapi.WXEntryActivity"));
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtra(EXTRA_ANSWER, answer);
    this.context.startActivity(intent);
  }

  @Override
  public boolean handleIntent(Intent intent, IWXAPIEventHandler handler)
  {
    if (intent == null || handler == null)
      return false;
    Bundle answer = intent.getBundleExtra(EXTRA_ANSWER);
    if (answer == null)
      return false;
    if (answer.getInt("_wxapi_command_type") == SendAuth.TYPE)
    {
      handler.onResp(new SendAuth.Resp(answer));
      return true;
    }
    if (answer.getInt("_wxapi_command_type") == i.TYPE)
    {
      handler.onResp(new i.Resp(answer));
      return true;
    }
    return false;
  }

  private String accountName()
  {
    String account = System.getProperty(PROPERTY_ACCOUNT);
    if (account != null && account.length() > 0)
      return account;
    account = this.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(PREFS_KEY_ACCOUNT, null);
    return account != null && account.length() > 0 ? account : DEFAULT_ACCOUNT;
  }
}
