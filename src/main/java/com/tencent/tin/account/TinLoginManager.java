/*
 * Login manager for TinAccount that signs in through a WnsLoginAgent and logs every status change.
 * After a change to LOGIN_SUCCEED is accepted, it passes the active account id to the crash
 * reporter. Its getters forward to the account store held in AppContext.
 */
package com.tencent.tin.account;

import android.content.Context;

import com.tencent.component.account.login.LoginManager;
import com.tencent.component.utils.LogUtil;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.report.monitor.CrashReporter;

public class TinLoginManager extends LoginManager<TinAccount>
{
  public TinLoginManager(Context context)
  {
    super(context, new WnsLoginAgent());
  }

  @Override
  protected boolean updateStatus(LoginManager.LoginStatus status)
  {
    boolean allowed = super.updateStatus(status);
    LogUtil.debug("TinLoginManager", "Login status update: from " + getStatus() + " to " + status);
    if (!allowed)
      LogUtil.warn("TinLoginManager", "Login status update is not allowed: from " + getStatus() + " to " + status);
    // The crash reporter gets the account at process start; a sign-in since then hands it the new one.
    if (allowed && status == LoginManager.LoginStatus.LOGIN_SUCCEED)
      CrashReporter.getInstance(AppContext.getApplication()).setUserId(AppContext.getAccount().getActiveAccountId());
    return allowed;
  }

  public long getUid()
  {
    return AppContext.getAccount().getUid();
  }

  public boolean isLogin()
  {
    return AppContext.getAccount().isLoggedIn();
  }

  public int getUserRole()
  {
    return AppContext.getAccount().getMyRole();
  }

  public boolean isAdmin()
  {
    return AppContext.getAccount().isAdmin();
  }
}
