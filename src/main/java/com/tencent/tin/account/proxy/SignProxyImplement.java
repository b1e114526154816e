/*
 * Implements SignProxyInterface on top of the shared login and account managers. signInForResult
 * and isLoggedIn share one check: a succeeded or pending login counts as signed in; otherwise an
 * active account whose auto_login extra is not true triggers performAutoLogin, and a true result
 * also counts. Only signInForResult goes further, showing the login dialog and returning false.
 * clear and logout bracket a foreground-time measurement that logout reports in whole seconds.
 */
package com.tencent.tin.account.proxy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.tencent.component.account.login.LoginManager;
import com.tencent.tin.account.TinAccount;
import com.tencent.tin.account.login.logic.SignActivity;
import com.tencent.tin.account.login.ui.DialogAuthContainerFragment;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.initialize.AutoLoginController;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.module.drawable.StyleRes;
import com.tencent.tin.proxy.a.SignProxyInterface;
import com.tencent.tin.staticstic.event.ReportPayload;

import java.util.HashMap;
import java.util.Map;

public class SignProxyImplement extends SignProxyInterface
{
  /**
   * Zero until clear runs; holds the millisecond time that logout measures from, and logout moves
   * it forward after each report.
   */
  private long sEnterForegroundTime;

  @Override
  public void init(Context context)
  {
    // NEW_TASK allows starting from a context that is not an Activity, and CLEAR_TOP removes
    // activities above an existing SignActivity in its task.
    Intent intent = new Intent(context, SignActivity.class);
    // FLAG_ACTIVITY_CLEAR_TOP and FLAG_ACTIVITY_NEW_TASK
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  @Override
  public boolean signIn(Context context, Bundle bundle, String title, String message)
  {
    // Runs the same checks and dialog as signInForResult, with request code 0.
    return signInForResult(context, bundle, title, message, 0);
  }

  @Override
  public boolean signInForResult(Context context, Bundle bundle, String title, String message, int requestCode)
  {
    LoginManager.LoginStatus status = AppContext.getLoginManager().getLoginStatus();
    if (status == LoginManager.LoginStatus.LOGIN_SUCCEED)
    {
      Logger.d("SignProxyImplement", "status LOGIN_SUCCEED");
      return true;
    }
    // A pending login counts the same as success, so no dialog appears while one is in progress.
    if (status == LoginManager.LoginStatus.LOGIN_PENDING)
    {
      Logger.d("SignProxyImplement", "status LOGIN_PENDING");
      return true;
    }
    TinAccount account = AppContext.getAccountManager().getActiveAccount();
    // The short-circuit order means performAutoLogin is called only when an active account exists
    // and its auto_login extra is absent or false.
    if ((account != null) && (!account.getExtras().getBoolean("auto_login", false)) && (AutoLoginController.getInstance().performAutoLogin(true)))
    {
      Logger.d("SignProxyImplement", "status performAutoLogin(true)");
      return true;
    }
    Logger.d("SignProxyImplement", "status show SignDialog");
    DialogAuthContainerFragment dialogFragment = (DialogAuthContainerFragment)DialogAuthContainerFragment.newInstance(title, message, requestCode);
    dialogFragment.setStyle(0, StyleRes.login_dialog);
    // Precondition: context must be a FragmentActivity, or this cast throws ClassCastException
    // before any dialog is shown.
    FragmentActivity activity = (FragmentActivity)context;
    activity.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    dialogFragment.show(activity.getSupportFragmentManager(), "AuthFragmentDialogFragment");
    // False tells the caller sign-in is not finished; the dialog carries on from here.
    return false;
  }

  @Override
  public boolean isLoggedIn()
  {
    LoginManager.LoginStatus status = AppContext.getLoginManager().getLoginStatus();
    if (status == LoginManager.LoginStatus.LOGIN_SUCCEED)
    {
      Logger.d("SignProxyImplement", "check status LOGIN_SUCCEED");
      return true;
    }
    if (status == LoginManager.LoginStatus.LOGIN_PENDING)
    {
      Logger.d("SignProxyImplement", "check status LOGIN_PENDING");
      return true;
    }
    TinAccount account = AppContext.getAccountManager().getActiveAccount();
    // Same check as in signInForResult, so calling isLoggedIn can itself start an auto-login.
    if ((account != null) && (!account.getExtras().getBoolean("auto_login", false)) && (AutoLoginController.getInstance().performAutoLogin(true)))
    {
      Logger.d("SignProxyImplement", "check status performAutoLogin(true)");
      return true;
    }
    Logger.d("SignProxyImplement", "check status not login");
    return false;
  }

  @Override
  public void logout()
  {
    long now = System.currentTimeMillis();
    // Nothing is reported until clear has set a start time; the field never returns to zero, so
    // after the first clear every logout reports.
    if (this.sEnterForegroundTime > 0L)
    {
      int costTime = (int)(now - this.sEnterForegroundTime);
      // Restarting the clock here means the next logout measures from this one unless clear runs
      // first.
      this.sEnterForegroundTime = System.currentTimeMillis();
      // report the time spent in the foreground, in seconds
      Map<Integer, String> reportParams = new HashMap<>();
      reportParams.put(Integer.valueOf(0), "1002");
      // Integer division truncates to whole seconds, so 125,400 ms is reported as "125".
      reportParams.put(Integer.valueOf(9), String.valueOf(costTime / 1000));
      ReportPayload reportPayload = new ReportPayload(reportParams);
      AppContext.getStatistic().report(reportPayload);
      Logger.d("SignProxyImplement", "reportLogoutEvent, sEnterForegroundTime: " + this.sEnterForegroundTime + ", time: " + now + ", costTime: " + costTime);
      return;
    }
    Logger.d("SignProxyImplement", "not reportLogoutEvent, sEnterForegroundTime: " + this.sEnterForegroundTime);
  }

  @Override
  public void clear()
  {
    this.sEnterForegroundTime = System.currentTimeMillis();
  }
}
