/*
 * Wraps the WeChat SDK IWXAPI for login; the shared instance comes from getInstance, and the API
 * object is created and registered once in the constructor using the application context.
 * authorize sends a SendAuth request with the userinfo scope, and the reply must later be fed to
 * handleIntent together with an IWXAPIEventHandler. Except for handleIntent, each method turns
 * exceptions into a false result.
 */
package com.tencent.tin.account.auth;

import android.content.Context;
import android.content.Intent;

import com.tencent.component.utils.LogUtil;
import com.tencent.component.utils.Singleton;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public final class WechatAuthManager
{
  private static final Singleton<WechatAuthManager, Context> factory = new WechatAuthFactory();
  private final IWXAPI api;

  WechatAuthManager(Context context)
  {
    this.api = WXAPIFactory.createWXAPI(context.getApplicationContext(), "YOUR_WECHAT_APP_ID", false);
    this.api.registerApp("YOUR_WECHAT_APP_ID");
  }

  public IWXAPI getApi()
  {
    return this.api;
  }

  public boolean authorize()
  {
    boolean result;
    try
    {
      IWXAPI wxApi = getApi();
      SendAuth.Req request = new SendAuth.Req();
      request.scope = "snsapi_userinfo";
      request.state = "none";
      LogUtil.i("WXAPI", "ready to auth with Wechat");
      // authorize returns sendReq's own boolean, so false can come either from the SDK or from an
      // exception caught below.
      result = wxApi.sendReq(request);
      if (result)
        LogUtil.i("WXAPI", "Wechat sendReq return true");
    }
    catch (Throwable throwable)
    {
      LogUtil.i("WXAPI", "fail to auth with Wechat", throwable);
      result = false;
    }
    return result;
  }

  public boolean isWechatInstalled()
  {
    boolean installed = false;
    try
    {
      installed = getApi().a();
    }
    catch (Throwable throwable)
    {
      // any failure leaves the result false
    }
    return installed;
  }

  public void handleIntent(Intent intent, IWXAPIEventHandler handler)
  {
    // This call has no try block, so exceptions from the SDK reach the caller.
    this.api.handleIntent(intent, handler);
  }

  public static WechatAuthManager getInstance(Context context)
  {
    return factory.get(context);
  }
}
