/*
 * Launch activity that shows a splash fragment on a fresh start. It sends the user to sign-in when
 * a new intent arrives and the login has neither succeeded nor is pending. Static flags make the
 * first creation in a process read the splash flag from any saved state and then discard that
 * state, so the base class restores nothing; later creations restore normally. A launcher intent
 * that arrives while this activity is not the task root just finishes it, leaving the existing
 * task in front.
 */
package com.tencent.tin.account;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.tencent.component.account.login.LoginManager;
import com.tencent.component.utils.LogUtil;
import com.tencent.tin.account.login.logic.SignActivity;
import com.tencent.tin.base.ui.TinFragmentActivity;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.module.drawable.AnimRes;
import com.tencent.tin.splash.SplashFragment;

public class MainActivity extends TinFragmentActivity
{
  private static final String ACTIVITY_TAG = MainActivity.class.getSimpleName();
  /**
   * Process-wide. It stays true until the first onCreate, so only that call drops the saved state.
   */
  private static boolean firstCreate = true;
  /**
   * Never assigned in this class, so the first-create branch always drops the saved state.
   */
  private static boolean restoreOnCreate = true;
  /**
   * Set true once the splash is shown. It is saved under splash_shown and read back from the
   * bundle.
   */
  private boolean splashShown = false;

  /**
   * True only for a MAIN action carrying the LAUNCHER category; a null action gives false.
   */
  private static boolean isLauncherIntent(Intent intent)
  {
    String action = intent.getAction();
    return (intent.hasCategory("android.intent.category.LAUNCHER")) && (action != null) && (action.equals("android.intent.action.MAIN"));
  }

  private void restoreSplashState(Bundle bundle)
  {
    // Keeps the current value when the bundle has no splash_shown key.
    this.splashShown = bundle.getBoolean("splash_shown", this.splashShown);
  }

  private void saveSplashState(Bundle bundle)
  {
    bundle.putBoolean("splash_shown", this.splashShown);
  }

  private void toLoginUi()
  {
    Intent intent = new Intent(this, SignActivity.class);
    // CLEAR_TOP removes the activities above an existing SignActivity instead of stacking a second
    // one; this activity then finishes itself.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivity(intent);
    finish();
  }

  @Override
  public void finish()
  {
    super.finish();
    // Applies the fade on every finish, including the finishes in onCreate and toLoginUi.
    overridePendingTransition(AnimRes.activity_fade_in, AnimRes.activity_fade_out);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    overridePendingTransition(AnimRes.activity_fade_in, AnimRes.activity_fade_out);
    LogUtil.info(ACTIVITY_TAG, "onCreate");
    if (firstCreate)
    {
      firstCreate = false;
      if (restoreOnCreate)
      {
        if (savedInstanceState != null)
        {
          restoreSplashState(savedInstanceState);
          // The bundle is cleared and nulled before super.onCreate, so the base class starts with
          // no restored fragments and the code below takes the fresh-start path that shows the
          // splash.
          savedInstanceState.clear();
          savedInstanceState = null;
        }
      }
    }
    super.onCreate(savedInstanceState);
    // When the task already exists and the launcher sends another start, finishing here returns
    // the user to that task instead of starting over.
    if ((!isTaskRoot()) && (isLauncherIntent(getIntent())))
    {
      LogUtil.info(ACTIVITY_TAG, "MainActivity is not the root. Finish activity instead of launching");
      finish();
    }
    else
    {
      // With restored state, only the splash flag is read back; the splash fragment is shown only
      // on a fresh start.
      if (savedInstanceState != null)
      {
        LogUtil.info(ACTIVITY_TAG, "savedInstanceState not null");
        restoreSplashState(savedInstanceState);
      }
      if (savedInstanceState == null)
      {
        LogUtil.info(ACTIVITY_TAG, "savedInstanceState null");
        showSplashFragment();
        new Handler();
      }
      // Turns off the transition animation for this start.
      overridePendingTransition(0, 0);
    }
  }

  @Override
  protected void onNewIntent(Intent intent)
  {
    super.onNewIntent(intent);
    LogUtil.info(ACTIVITY_TAG, "MainActivity onNewIntent()");
    LoginManager.LoginStatus loginStatus = AppContext.getUserSession().getStatus();
    // Both succeeded and pending count as signed in; any other status sends the user to the
    // sign-in screen.
    if ((loginStatus != LoginManager.LoginStatus.LOGIN_SUCCEED) && (loginStatus != LoginManager.LoginStatus.LOGIN_PENDING))
    {
      toLoginUi();
      LogUtil.info(ACTIVITY_TAG, "MainActivity onNewIntent() toLoginUi, status=" + loginStatus);
    }
  }

  @Override
  protected void onSaveInstanceState(Bundle outState)
  {
    super.onSaveInstanceState(outState);
    saveSplashState(outState);
  }

  private void showSplashFragment()
  {
    Logger.info(ACTIVITY_TAG, "showSplashFragment mSplashShown:" + this.splashShown);
    this.splashShown = true;
    SplashFragment splashFragment = new SplashFragment();
    // The replace covers the whole content area and is kept off the back stack.
    // executePendingTransactions runs it at once, so the splash is attached before onCreate
    // returns.
    getFragmentTransaction().disallowAddToBackStack().replace(android.R.id.content, splashFragment).commit();
    getSupportFragmentManager().executePendingTransactions();
  }
}
