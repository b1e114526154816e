// Stand-in for the WeChat SDK's API (com.tencent.mm.sdk.openapi.IWXAPI), with the shrunk names the
// app calls: a() = is WeChat installed, a(i) = send a share message.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelmsg.i;

public interface IWXAPI
{
  boolean registerApp(String appId);

  boolean a();

  boolean sendReq(BaseReq req);

  boolean a(i req);

  boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
