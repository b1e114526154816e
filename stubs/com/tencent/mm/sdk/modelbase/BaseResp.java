// Stand-in for the WeChat SDK's answer base (com.tencent.mm.sdk.modelbase.BaseResp).
package com.tencent.mm.sdk.modelbase;

import android.os.Bundle;

public abstract class BaseResp
{
  public static final int ERR_OK = 0;
  public static final int ERR_USER_CANCEL = -2;
  public static final int ERR_AUTH_DENIED = -4;

  public int errCode;
  public String errStr;
  public String transaction;

  public abstract int getType();

  public void toBundle(Bundle bundle)
  {
    bundle.putInt("_wxapi_command_type", getType());
    bundle.putInt("_wxapi_baseresp_errcode", this.errCode);
    bundle.putString("_wxapi_baseresp_errstr", this.errStr);
    bundle.putString("_wxapi_baseresp_transaction", this.transaction);
  }

  public void fromBundle(Bundle bundle)
  {
    this.errCode = bundle.getInt("_wxapi_baseresp_errcode");
    this.errStr = bundle.getString("_wxapi_baseresp_errstr");
    this.transaction = bundle.getString("_wxapi_baseresp_transaction");
  }
}
