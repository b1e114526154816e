/*
 * Supplies the WechatAuthManager that the static holder in WechatAuthManager hands out, built from
 * the given Context.
 */
package com.tencent.tin.account.auth;

import android.content.Context;

import com.tencent.component.utils.Singleton;

final class WechatAuthFactory extends Singleton<WechatAuthManager, Context>
{
  @Override
  protected WechatAuthManager create(Context context)
  {
    return new WechatAuthManager(context);
  }
}
