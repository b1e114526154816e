/*
 * Supplies the QqAuthManager that the static Singleton holder in QqAuthManager hands out,
 * constructing it from the given Context.
 */
package com.tencent.tin.account.auth;

import android.content.Context;

import com.tencent.component.utils.Singleton;

final class QqAuthFactory extends Singleton<QqAuthManager, Context>
{
  @Override
  protected QqAuthManager create(Context context)
  {
    return new QqAuthManager(context);
  }
}
