/*
 * Process-wide entry point for QQ login: getInstance returns the holder's shared manager, which
 * keeps the application context, a held Tencent SDK object and one listener reused for every
 * login. login starts the SDK flow from a Fragment, and the returned Intent must then be passed to
 * handleLoginResult so the SDK reports through that same listener. Both methods return false
 * instead of throwing when anything fails.
 */
package com.tencent.tin.account.auth;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.tencent.component.utils.LogUtil;
import com.tencent.component.utils.Singleton;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tin.common.util.PackageUtils;

public final class QqAuthManager
{
  private static final Singleton<QqAuthManager, Context> instanceHolder = new QqAuthFactory();
  private final Context appContext;
  private final Singleton<Tencent, Context> tencentHolder = new TencentFactory(this);
  private final IUiListener authListener = new QqAuthListener(this);

  QqAuthManager(Context context)
  {
    // Keeping the application context means the shared manager does not hold on to the caller's
    // Activity.
    this.appContext = context.getApplicationContext();
  }

  public Tencent getTencent()
  {
    return this.tencentHolder.get(this.appContext);
  }

  public boolean login(Fragment fragment)
  {
    boolean result;
    // If TencentFactory yielded null, the resulting NullPointerException is caught below and login
    // returns false.
    try
    {
      Tencent tencent = getTencent();
      // Any earlier QQ session is logged out before the new login request starts.
      tencent.logout(this.appContext.getApplicationContext());
      tencent.login(fragment, "all", this.authListener);
      result = true;
    }
    catch (Throwable throwable)
    {
      LogUtil.i("QQAPI", "fail to auth with QQ", throwable);
      result = false;
    }
    return result;
  }

  public boolean handleLoginResult(Intent intent)
  {
    boolean result;
    try
    {
      getTencent().handleLoginData(intent, this.authListener);
      result = true;
    }
    catch (Throwable throwable)
    {
      LogUtil.i("QQAPI", "fail to auth with QQ", throwable);
      result = false;
    }
    return result;
  }

  public boolean isQqInstalled()
  {
    return PackageUtils.isPackageInstalled(this.appContext, "com.tencent.mobileqq");
  }

  public static QqAuthManager getInstance(Context context)
  {
    return instanceHolder.get(context);
  }
}
