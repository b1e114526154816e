/*
 * Creates the QQ SDK Tencent object for the Singleton holder inside QqAuthManager, using a fixed
 * app id string. If creation throws, it logs and returns null, which every caller of getTencent
 * must tolerate.
 */
package com.tencent.tin.account.auth;

import android.content.Context;

import com.tencent.component.utils.LogUtil;
import com.tencent.component.utils.Singleton;
import com.tencent.tauth.Tencent;

class TencentFactory extends Singleton<Tencent, Context>
{
  TencentFactory(QqAuthManager manager)
  {
  }

  @Override
  protected Tencent create(Context context)
  {
    Tencent tencent;
    try
    {
      tencent = Tencent.createInstance("YOUR_QQ_APP_ID", context);
    }
    catch (Throwable throwable)
    {
      LogUtil.e("QQAPI", "Tencent create error");
      tencent = null;
    }
    return tencent;
  }
}
