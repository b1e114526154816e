/*
 * Drives the login cover screen. It builds a CoverAuthView, wires its anonymous, QQ and WeChat
 * buttons to click listeners, and subscribes to "login" events 2, 3 and 4. The buttons check the
 * network, then start anonymous WNS registration, QQ login or WeChat authorization. QQ and WeChat
 * outcomes come back as events 2 and 3 and are passed into the LoginAuthFragment auth flow, which
 * posts event 4 on success. Event 4, like a successful anonymous registration, leaves this screen
 * through SignToOtherUIInterface and finishes the fragment. The saved last login type decides how
 * the panel looks on refresh and resume.
 */
package com.tencent.tin.account.login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.tencent.component.account.login.LoginBasic;
import com.tencent.component.account.login.LoginManager;
import com.tencent.component.cache.CacheCleaner;
import com.tencent.component.cache.file.FileCache;
import com.tencent.component.utils.LogUtil;
import com.tencent.component.utils.NetworkUtils;
import com.tencent.component.utils.ToastUtil;
import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.tin.account.auth.QqAuthManager;
import com.tencent.tin.account.auth.WechatAuthManager;
import com.tencent.tin.account.login.logic.SignActivity;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.DebugMode;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.debug.ServerSettingActivity;
import com.tencent.tin.module.drawable.AnimRes;
import com.tencent.tin.module.drawable.DrawableResources;
import com.tencent.tin.module.drawable.IdRes;
import com.tencent.tin.module.drawable.MenuRes;
import com.tencent.tin.proxy.a.SignToOtherUIInterface;
import com.tencent.tin.staticstic.event.ReportPayload;
import com.tencent.tin.support.ui.FeedbackFragment;
import com.tencent.tin.wns.WnsClientManager;

import java.util.HashMap;
import java.util.Map;

public class CoverAuthFragment
  extends LoginAuthFragment
{
  /**
   * Log tag, also used by AnonymousRegisterCallback.
   */
  static final String TAG = "CoverAuthFragment";
  private LoginPanel coverView;
  private ReportPayload mainPageStatistics;
  private ReportPayload authPageStatistics;
  /**
   * Set from the launching intent's EXTRA_FROM_GUIDE extra; chooses between the welcome-video path
   * and the plain path in onResume.
   */
  private boolean fromWelcomeVideo = false;
  /**
   * Read only by startAuthPage; when null, the feedback page gets no auth info.
   */
  private LoginBasic.AuthArgs authArgs2;
  private FileCache splashCache;

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    LogUtil.info(TAG, "CoverAuthFragment create");
    // The view must exist before onRefresh, which binds listeners to it and applies the saved
    // login type to it.
    coverView = new CoverAuthView(getActivity());
    getActivity().setContentView((View) coverView);
    onRefresh();
    // Registers for login events 2, 3 and 4; the statistics payloads built next must exist before
    // event 4 is handled.
    performFinish2();
    isContentRoot();
    // This flag is cleared in onDestroy(), so the welcome-video animation plays only on the first resume.
    fromWelcomeVideo = getActivity().getIntent().getBooleanExtra(SignActivity.EXTRA_FROM_GUIDE, false);
    this.splashCache = CacheCleaner.getFileCache(getActivity(), "splash", -1, 50, true);
  }

  /**
   * Hides navigation, enables the options menu and applies the saved login type, then wires a
   * fresh listener to each of the three buttons.
   */
  protected void onRefresh()
  {
      setNavigateVisible(false);
      setHasOptionsMenu(true);
      onEnterForeground();
      coverView.setOnAnonyExploreClickListener(new AnonymousClickListener(this));
      coverView.setOnQQAuthClickListener(new QqAuthClickListener(this));
      coverView.setOnWechatAuthClickListener(new WeChatAuthClickListener(this));
  }

  /**
   * Builds the two statistics payloads. mainPageStatistics (key 0 "1001", key 1 "1") is reported
   * on login success. authPageStatistics (key 0 "1003") is reported when anonymous explore is
   * tapped with a network available.
   */
  private void isContentRoot()
  {
      Map<Integer, String> params = new HashMap<>();
      params.put(0, "1001");
      params.put(1, "1");
      mainPageStatistics = new ReportPayload(params);

      Map<Integer, String> params2 = new HashMap<>();
      params2.put(0, "1003");
      authPageStatistics = new ReportPayload(params2);
  }

  private void performFinish2()
  {
      // Only events 2, 3 and 4 from the "login" source reach onEventMainThread.
      EventCenter.instance.addUIObserver(this, "login", new int[] { 2, 3, 4 });
  }

  /**
   * Runs for the anonymous-explore button. Without a network it only shows a toast. Otherwise it
   * asks the WNS client to register anonymously, and the result arrives in
   * AnonymousRegisterCallback.
   */
  protected void onTabSelected()
  {
      if (!NetworkUtils.isNetworkAvailable(getActivity()))
      {
          ToastUtil.show(getActivity(), "网络不可用，请检查网络");
      }
      else {
         // Only Error is caught and printed, so the statistics report below still runs after such
         // a failure; exceptions are not caught here.
         try {
              WnsClientManager.getInstance().getClient().registerAnonymous(new AnonymousRegisterCallback(this), null);
         }catch(Error error){
             error.printStackTrace();
         }
          AppContext.getStatistic().report(authPageStatistics);
      }
  }

  /**
   * Without a network it shows a toast. Otherwise it starts QQ login with this fragment and shows
   * a login-error toast if login returns false. The QQ outcome arrives later as login event 2.
   */
  protected void startQqAuth()
  {
      if (!NetworkUtils.isNetworkAvailable(getActivity()))
          ToastUtil.show(getActivity(), "网络不可用，请检查网络");
      else if (!QqAuthManager.getInstance(getActivity()).login(this))
          ToastUtil.show(getActivity(), "登录异常");
  }

  /**
   * Starts WeChat authorization for the WeChat button after checking the network and that WeChat
   * is installed. The result arrives as login event 3 carrying the auth code; nothing is shown
   * when authorize returns false.
   */
  protected void unregisterCallbacks()
  {
      if (!NetworkUtils.isNetworkAvailable(getActivity()))
          ToastUtil.show(getActivity(), "网络不可用，请检查网络");
      else if (!WechatAuthManager.getInstance(getActivity()).isWechatInstalled())
          ToastUtil.show(getActivity(), "请安装微信！");
      else if (WechatAuthManager.getInstance(getActivity()).authorize())
          LogUtil.info(TAG, "start to wechat auth");
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
  {
    super.onCreateOptionsMenu(menu, inflater);
    // Debug mode gets the debug_sign menu; otherwise the sign menu is used.
    if (DebugMode.isDebugMode())
      inflater.inflate(MenuRes.debug_sign, menu);
    else
      inflater.inflate(MenuRes.sign, menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    boolean handled = true;
    // The server-setting item opens ServerSettingActivity, and the support item opens feedback
    // with no auth type, so the WeChat log flag is never set from here. Any other item goes to the
    // superclass.
    if (item.getItemId() == IdRes.action_sever_setting)
      applyNavigateUp();
    else if (item.getItemId() == IdRes.action_support)
      startAuthPage(null);
    else
      handled = super.onOptionsItemSelected(item);
    return handled;
  }

  /**
   * Reads "login_last_login_by_what", which loadFragmentClass and onQqAuthSucceed set to "WX" and
   * "QQ". A missing key or any other value falls to the last branch, which disables the auth
   * buttons and turns on the debug override.
   */
  private void onEnterForeground()
  {
      String lastLoginType = AppContext.getPreferences().getSharedPreferences().getString("login_last_login_by_what", "");
      if ("QQ".equals(lastLoginType))
      {
          LogUtil.info(TAG, "last login type QQ:" + lastLoginType);
          coverView.hideLoginPanel();
      }
      else if ("WX".equals(lastLoginType))
      {
          LogUtil.info(TAG, "last login type WX:" + lastLoginType);
          coverView.showLoginError();
      }
      else
      {
          coverView.setAuthButtonsEnabled(false);
          DebugMode.setDebugOverride(true);
          LogUtil.info(TAG, "LAST_LOGNIN_TYPE_UNKNOW " + lastLoginType);
      }
  }

  @Override
  public void onResume()
  {
    super.onResume();
    Logger.debug(TAG, "cover auth onResume");
    onEnterForeground();
    // The welcome-video path fades the login panel in over the video background; other resumes
    // call onLeaveForeground, which does nothing.
    if (fromWelcomeVideo)
    {
        Logger.debug(TAG, "fisrt time, from welcome video");
        Animation anim = AnimationUtils.loadAnimation(getActivity(), AnimRes.activity_fade_in);
        coverView.getLoginPanel().startAnimation(anim);
        coverView.setLoginBackgroundImage(DrawableResources.video_bg);
    } else {
        onLeaveForeground();
    }
    // The panel is shown on every resume, after either path.
    coverView.showLoginPanel();
  }

  private void onLeaveForeground()
  {
  }

  @Override
  public void onDestroy()
  {
    super.onDestroy();
    fromWelcomeVideo = false;
    Logger.debug(TAG, "cover auth onDestroy");
  }

  @Override
  public void onEventMainThread(Event event)
  {
      LogUtil.info(TAG, "onEventMainThread");
      // Events from any source other than "login" are ignored.
      if ("login".equalsIgnoreCase(event.source.getName()))
          switch (event.what)
          {
              case 2:
                  // For event 2 the params form a QQ result array: on success [true, openid,
                  // access token, Long expiry], on failure [false, Integer error code, message].
                  // An empty array is ignored. The message goes through String.valueOf, so a null
                  // becomes "null", which showLoginFailDialog replaces with the default tip.
                  Object[] possibleResult = (Object[])(Object[])event.params;
                  if (possibleResult.length > 0)
                  {
                      boolean succeed = ((Boolean)possibleResult[0]).booleanValue();
                      if (succeed)
                      {
                          String id = String.valueOf(possibleResult[1]);
                          String token = String.valueOf(possibleResult[2]);
                          long expire = ((Long)possibleResult[3]).longValue();
                          // The progress indicator is turned on before onQqAuthSucceed starts the
                          // account auth.
                          coverView.setProgressVisible(true);
                          onQqAuthSucceed(id, token, expire);
                      }
                      else
                      {
                          int errorCode = ((Integer)possibleResult[1]).intValue();
                          String errorMsg = String.valueOf(possibleResult[2]);
                          coverView.setProgressVisible(false);
                          handleAuthFailure("qq", errorCode, errorMsg);
                      }
                  }
                  break;
              case 3:
                  // For event 3 the WeChat array is [true, auth code] on success or [false,
                  // Integer error code, message] on failure; the code becomes the authId in
                  // loadFragmentClass.
                  Object[] args = (Object[])(Object[])event.params;
                  if (args.length > 0)
                  {
                      boolean succeed = ((Boolean)args[0]).booleanValue();
                      if (succeed)
                      {
                          String code = String.valueOf(args[1]);
                          coverView.setProgressVisible(true);
                          loadFragmentClass(code);
                      }
                      else
                      {
                          int errorCode = ((Integer)args[1]).intValue();
                          String errorMsg = String.valueOf(args[2]);
                          coverView.setProgressVisible(false);
                          handleAuthFailure("wechat", errorCode, errorMsg);
                      }
                  }
                  break;
              case 4:
            		  // Event 4 means login succeeded: the main-page statistics are reported, then
            		  // the screen leaves for the sign UI.
            		  AppContext.getStatistic().report(mainPageStatistics);
            		  applyNavigateVisible();
            		  break;
              default:
            		  break;
              }
  }

  /**
   * Takes the same steps as LoginAuthFragment.enterMainUi: logs the status and active account id,
   * shows the sign UI and finishes the fragment.
   */
  private void applyNavigateVisible()
  {
	  LoginManager.LoginStatus loginStatus = AppContext.getUserSession().getLoginStatus();
	  LogUtil.debug(TAG, "LoginStatus:" + loginStatus);
	  LogUtil.info(TAG, "ready to MainUI");
	  String id = AppContext.getAccount().getActiveAccountId();
	  LogUtil.info(TAG, "id:" + id);
	  SignToOtherUIInterface.getInstance().showSignUI(this.getActivity());
	  this.finishFragment();
  }

  /**
   * Called by AnonymousRegisterCallback on result code 0; shows the other UI rather than the sign
   * UI before finishing.
   */
  final void applyNavigationMode()
  {
      SignToOtherUIInterface.getInstance().showOtherUI(getActivity());
      finishFragment();
  }

  private void applyNavigateUp()
  {
      Intent intent = new Intent(getActivity(), ServerSettingActivity.class);
      // FLAG_ACTIVITY_CLEAR_TOP reuses an existing ServerSettingActivity on the back stack and
      // clears the activities above it.
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      startActivity(intent);
  }

  /**
   * When authArgs2 is set, its fields are attached as one string; for example type "qq", id "A"
   * and token "B" give "authType:qq;authId:A;authToken:B".
   */
  private void startAuthPage(String authType)
  {
      Bundle args = new Bundle();
      if (authArgs2 != null)
      {
          StringBuilder info = new StringBuilder();
          info.append("authType:").append(authArgs2.authType).append(";");
          info.append("authId:").append(authArgs2.authId).append(";");
          info.append("authToken:").append(authArgs2.authToken);
          args.putString(FeedbackFragment.EXTRA_INFO, info.toString());
      }
      if ("wechat".equals(authType))
          args.putBoolean(FeedbackFragment.EXTRA_WITH_WECHAT_LOG, true);
      openFragment(FeedbackFragment.class, args);
  }
}
