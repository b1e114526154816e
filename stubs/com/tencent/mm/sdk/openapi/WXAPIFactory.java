// Stand-in for the WeChat SDK's factory (com.tencent.mm.sdk.openapi.WXAPIFactory).
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public final class WXAPIFactory
{
  private WXAPIFactory()
  {
  }

  /**
   * checkSignature is ignored here, unlike in the WeChat SDK.
   */
  public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature)
  {
    return new StandInWXAPI(context, appId);
  }
}
