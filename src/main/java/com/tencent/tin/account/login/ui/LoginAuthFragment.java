/*
 * Shared login flow for the cover screen. It turns QQ and WeChat OAuth results into account auth
 * calls, receives the outcome through AuthCallback.onAuthFinished, and posts "login" event 4 on
 * success. On creation it goes straight to the main UI when the session is already logged in or
 * pending. Failures go through one reusable dialog, whose buttons either open the feedback page or
 * reset sign-in and finish. The last provider used is saved to shared preferences as "QQ" or "WX".
 */
package com.tencent.tin.account.login.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;

import com.tencent.component.account.login.AuthCallback;
import com.tencent.component.account.login.LoginBasic;
import com.tencent.component.account.login.LoginManager;
import com.tencent.component.utils.LogUtil;
import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.EventSource;
import com.tencent.tin.account.auth.QqAuthManager;
import com.tencent.tin.base.ui.TinRedirectFragment;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.DebugMode;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.module.drawable.MenuRes;
import com.tencent.tin.module.drawable.StringRes;
import com.tencent.tin.proxy.a.SignProxyInterface;
import com.tencent.tin.proxy.a.SignToOtherUIInterface;
import com.tencent.tin.support.ui.FeedbackFragment;
import com.tencent.wns.data.UserInfoObj;

public class LoginAuthFragment
  extends TinRedirectFragment
	  implements AuthCallback
{
	  private static final String TAG = LoginAuthFragment.class.getSimpleName();
  private AlertDialog loginFailDialog;
  /**
   * Counts retries for error 600; set back to 0 whenever a new QQ or WeChat auth starts.
   */
  private int authRetryCount;
  /**
   * When zero, resetAuthTimeout calls onAuthTimeout at once instead of scheduling it.
   */
  private long authStartTime;
  /**
   * Arguments of the latest auth, reused for the retry and for the feedback info.
   */
  private LoginBasic.AuthArgs authArgs;
  private String lastAuthType = "0";
  
  /**
   * A single instance is kept so that removeCallbacks in resetAuthTimeout can cancel the pending
   * post.
   */
  private final Runnable authTimeoutRunnable = new AuthTimeoutTask(this);

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    LogUtil.info(TAG, "AuthFragment create");
    // Runs in onCreate, so a fragment opened while already logged in, or while login is pending,
    // finishes immediately.
    checkLoginState();
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
  {
    super.onCreateOptionsMenu(menu, inflater);
    if (DebugMode.isDebugMode())
      inflater.inflate(MenuRes.debug_sign, menu);
    else
      inflater.inflate(MenuRes.sign, menu);
  }

  private void checkLoginState()
  {
    LoginManager.LoginStatus loginStatus = AppContext.getUserSession().getLoginStatus();
    if ((loginStatus == LoginManager.LoginStatus.LOGIN_SUCCEED) || (loginStatus == LoginManager.LoginStatus.LOGIN_PENDING))
    {
      enterMainUi();
      LogUtil.warn(TAG, "CoverAuthFragment to MainUI, status=" + loginStatus);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // For request 0, RESULT_OK (-1) posts the success event and RESULT_CANCELED (0) calls
    // onLoginCanceled; other result codes are ignored. Request 10100 falls out of the switch, and
    // its data goes to the QQ manager only when the result code is 10101. Every other request
    // returns from the default branch.
    switch (requestCode)
    {
    default:
      return;
    case 0:
      if (resultCode == -1)
      {
        postLoginSuccessEvent(true);
        return;
      }
      if (resultCode != 0)
        return;
      onLoginCanceled();
      return;
    case 10100:
    }
    if (resultCode == 10101)
      QqAuthManager.getInstance(getActivity()).handleLoginResult(data);
  }

  private void enterMainUi()
  {
      LoginManager.LoginStatus loginStatus = AppContext.getUserSession().getLoginStatus();
      LogUtil.debug(TAG, "LoginStatus:" + loginStatus);
      LogUtil.info(TAG, "ready to MainUI");
      String id = AppContext.getAccount().getActiveAccountId();
      LogUtil.info(TAG, "id:" + id);
      SignToOtherUIInterface.getInstance().showSignUI(this.getActivity());
      this.finishFragment();
  }

  // opens the feedback page with the last auth arguments attached
  void openFeedbackPage(String authType)
  {
    Bundle args = new Bundle();
    if (authArgs != null)
    {
      StringBuilder info = new StringBuilder();
      info.append("authType:").append(authArgs.authType).append(";");
      info.append("authId:").append(authArgs.authId).append(";");
      info.append("authToken:").append(authArgs.authToken);
      args.putString(FeedbackFragment.EXTRA_INFO, info.toString());
    }
    if ("wechat".equals(authType))
      args.putBoolean(FeedbackFragment.EXTRA_WITH_WECHAT_LOG, true);
    // Request code 260 links the feedback result to onFragmentResult below.
    startFragmentForResult(FeedbackFragment.class, args, 260);
  }

  @Override
  protected void onFragmentResult(int requestCode, int resultCode, Intent data)
  {
    super.onFragmentResult(requestCode, resultCode, data);
    // When the feedback page opened from the failure dialog returns, sign-in is initialised again
    // with the host activity.
    if (requestCode == 260)
      SignProxyInterface.getInstance().init(this.getActivity());
  }

  /**
   * Starts account auth with the WeChat code as authId, type "wechat" and this fragment as
   * callback. It then resets the retry count, keeps the arguments for retry and feedback, and
   * saves "WX" as the last login type with a synchronous commit.
   */
  protected void loadFragmentClass(String code)
  {
    LogUtil.info(TAG, "onOAuthWeChatSucceed");
    LoginBasic.AuthArgs authArgs = new LoginBasic.AuthArgs();
    authArgs.authId = code;
    authArgs.authType = "wechat";
    AppContext.getUserSession().auth(authArgs, this, null);
    this.authRetryCount = 0;
    this.authArgs = authArgs;
    AppContext.getPreferences().getSharedPreferences().edit().putString("login_last_login_by_what", "WX").commit();
  }

  /**
   * Same steps as the WeChat path, but with openid, access token and expiry, type "qq", and "QQ"
   * saved as the last login type.
   */
  protected void onQqAuthSucceed(String id, String accessToken, long expireIn)
  {
    LogUtil.info(TAG, "onOAuthQQSucceed, openid:" + id);
    LoginBasic.AuthArgs authArgs = new LoginBasic.AuthArgs();
    authArgs.authId = id;
    authArgs.authToken = accessToken;
    authArgs.authType = "qq";
    authArgs.expiresIn = expireIn;
    AppContext.getUserSession().auth(authArgs, this, null);
    this.authRetryCount = 0;
    this.authArgs = authArgs;
    AppContext.getPreferences().getSharedPreferences().edit().putString("login_last_login_by_what", "QQ").commit();
  }

  /**
   * Entry point for OAuth failures reported by CoverAuthFragment; unlike handleAuthError, it never
   * retries.
   */
  protected void handleAuthFailure(String authType, int errorCode, String errorMsg)
  {
    showLoginFailDialog(authType, errorCode, errorMsg);
    resetAuthTimeout(authType, errorCode, errorMsg);
    onAuthErrorHook(authType, errorCode, errorMsg);
  }

  private void onAuthErrorHook(String authType, int errorCode, String errorMsg)
  {
  }

  /**
   * Handles auth result 1 by reading register_id, register_type and account_info from the bundle
   * into locals.
   */
  private void saveState(Bundle result)
  {
    String id;
    String type;
    UserInfoObj user;
    LogUtil.info(TAG, "onRegisterRequired");
    id = result.getString("register_id");
    type = result.getString("register_type");
    user = (UserInfoObj)result.getParcelable("account_info");
  }

  private void postLoginSuccessEvent(boolean manual)
  {
      Logger.debug(TAG, "onLoginSuccess start post event");
      EventSource loginSuccessEvent = new EventSource("login");
      // Event 4 on the "login" source is what CoverAuthFragment and DialogAuthContainerFragment
      // react to.
      EventCenter.instance.post(loginSuccessEvent, 4, Event.EventRank.NORMAL, null);
  }

  private void handleAuthError(int errorCode, String errorMsg)
  {
    // error 600 is retried once with the same auth arguments
    if ((errorCode == 600) && (this.authArgs != null) && (this.authRetryCount++ < 1))
    {
      AppContext.getUserSession().auth(this.authArgs, this, null);
      return;
    }
    // Without saved arguments authType stays null, so the dialog's retry button opens feedback
    // without the WeChat log flag.
    String authType = null;
    if (this.authArgs != null)
    	authType = this.authArgs.authType;
    showLoginFailDialog(authType, errorCode, errorMsg);
    resetAuthTimeout(authType, errorCode, errorMsg);
  }

  private void onLoginCanceled()
  {
  }

  protected void showLoginFailDialog(String authType, int errorCode, String errorMsg)
  {
    // Nothing is shown once the fragment is no longer the active host.
    if (!isActiveHost())
      return;
    // The dialog and its button listeners are built once and reused for later failures, so the
    // retry button keeps the authType of the first failure.
    if (loginFailDialog == null)
    {
      AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
      builder.setPositiveButton(StringRes.feedback, new RetryLoginClickListener(this, authType)).setNegativeButton(StringRes.cancel, new CancelLoginClickListener(this));
      loginFailDialog = builder.create();
    }
    // A failure that arrives while the dialog is showing is dropped, and the first message stays.
    if (loginFailDialog.isShowing())
      return;
    loginFailDialog.setTitle(StringRes.login_failed);
    // Empty messages, and the literal "null" that String.valueOf makes from a null, fall back to
    // the default tip. In debug mode the code is appended; for example, code 600 adds "(返回码：600)".
    if ((TextUtils.isEmpty(errorMsg)) || (errorMsg.equals("null")))
      errorMsg = getString(StringRes.tin_login_fail_tips);
    if (DebugMode.isDebugMode())
    	errorMsg = errorMsg + "(返回码：" + errorCode + ")";
    loginFailDialog.setMessage(errorMsg);
    loginFailDialog.show();
  }

  protected void resetAuthTimeout(String authType, int errorCode, String errorMsg)
  {
    if (this.authStartTime == 0L)
    {
      onAuthTimeout();
    }
    else
    {
    	// The earlier post is removed first, so repeated failures leave one pending timeout that
    	// fires 180000 ms (three minutes) after the latest failure.
    	AppContext.getMainHandler().removeCallbacks(this.authTimeoutRunnable);
    	AppContext.getMainHandler().postDelayed(this.authTimeoutRunnable, 180000L);
    }
  }
  
  /**
   * Does nothing in this class; it is called directly by resetAuthTimeout or later through
   * AuthTimeoutTask.
   */
  void onAuthTimeout()
  {
  }

  @Override
  public final void onAuthFinished(int result, Bundle dataBundle)
  {
    // Results that arrive after the fragment stops being the active host are dropped.
    if (!this.isActiveHost())
      return;
    // On the main thread the result is handled inline; otherwise it is posted through
    // AuthResultTask, which checks the host again before handling it.
    if (this.isMainThread())
    	this.handleAuthResult(result, dataBundle);
    else
    	this.postOnUiThread(new AuthResultTask(this, result, dataBundle));
  }

  protected void handleAuthResult(int result, Bundle dataBundle)
  {
	  Logger.debug(TAG, "onAuthFinishedImpl result:" + result);
    // -1 is a failure carrying "fail_code" (default -1) and "fail_msg"; 0 is success and posts
    // event 4; 1 goes to saveState; other values are ignored.
    switch (result)
    {
    case -1:
      handleAuthError(dataBundle.getInt("fail_code", -1), dataBundle.getString("fail_msg"));
      break;
    case 0:
        postLoginSuccessEvent(false);
        break;
    case 1:
    	saveState(dataBundle);
    	break;
    default:
    	break;
    }
  }

}
