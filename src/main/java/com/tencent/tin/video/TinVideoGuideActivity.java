/*
 * Shows a full-screen guide video on the first launch and otherwise routes straight on. A boolean
 * preference stored under TAG decides first launch. setupVideo registers this activity as
 * listener, onPrepared then starts playback, and mVideoState tracks the player so onPause and
 * onResume only pause a playing video or resume a paused one. Completion, error, skip or an
 * unstartable video all end in jumpToEndingView. That method opens MainActivity, the sign UI or
 * SignActivity, and then finishes. requestLogin clears the preference so the guide plays again.
 */
package com.tencent.tin.video;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.tencent.component.account.login.LoginManager;
import com.tencent.component.app.BaseActivity;
import com.tencent.component.utils.LogUtil;
import com.tencent.tin.account.MainActivity;
import com.tencent.tin.account.login.logic.SignActivity;
import com.tencent.tin.base.ui.TinBaseActivity;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.DisplayUtil;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.module.drawable.AnimRes;
import com.tencent.tin.module.drawable.IdRes;
import com.tencent.tin.module.drawable.IntegerRes;
import com.tencent.tin.module.drawable.LayoutRes;
import com.tencent.tin.proxy.a.SignToOtherUIInterface;
import com.tencent.tin.widget.VideoView;

public class TinVideoGuideActivity extends TinBaseActivity
  implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, View.OnClickListener
{
  private static final String TAG = TinVideoGuideActivity.class.getSimpleName();
  private static final String mWeatherChecked = TinVideoGuideActivity.class.getName() + "_video_guide";
  /**
   * Playback position captured in onPause and sought back to in onResume.
   */
  private int mSavedPosition = 0;
  // 0 idle, 1 prepared, 2 playing, 3 paused, 4 completed, 5 error
  private int mVideoState = 0;
  private VideoView mVideoView;
  /**
   * Set once in onCreate; it chooses both whether the video plays and where jumpToEndingView goes.
   */
  private boolean mbFirstLaunch = false;

  /**
   * True only for an intent with the LAUNCHER category and the MAIN action; a null action gives
   * false.
   */
  private static boolean getComponentClassName(Intent intent)
  {
    String str = intent.getAction();
    return (intent.hasCategory("android.intent.category.LAUNCHER")) && (str != null) && (str.equals("android.intent.action.MAIN"));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    overridePendingTransition(AnimRes.activity_fade_in, AnimRes.activity_fade_out);
    try
    {
      getIntent().getBundleExtra(BaseActivity.class.getName() + ":recreate_state");
    }
    catch (Exception e)
    {
      Logger.e(TAG, "getExtras error:", e);
    }
    super.onCreate(savedInstanceState);
    // A launcher start while other activities of the task sit below this one finishes here instead
    // of showing the guide again.
    if ((!isTaskRoot()) && (getComponentClassName(getIntent())))
    {
      LogUtil.w(TAG, "MainActivity is not the root. Finish activity instead of launching");
      finish();
    }
    else
    {
      LoginManager.LoginStatus loginStatus = AppContext.getUserSession().getLoginStatus();
      LogUtil.d(TAG, "LoginStatus:" + loginStatus);
      // The full-screen window flag hides the status bar while the guide plays.
      getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
      setContentView(LayoutRes.activity_video_guide);
      // This call also writes the preference on first run, so it returns true only once until
      // requestLogin resets it.
      this.mbFirstLaunch = disablePermanentMenuKey();
      if (this.mbFirstLaunch)
        setupVideo();
      else
        jumpToEndingView();
    }
  }

  @Override
  protected void onPause()
  {
    LogUtil.d(TAG, "onPause --- mVideoState=" + this.mVideoState);
    // Only a playing video is paused; prepared, completed or errored states are left unchanged.
    if ((this.mVideoView != null) && (this.mVideoState == 2))
    {
      this.mVideoView.pause();
      this.mSavedPosition = this.mVideoView.getCurrentPosition();
      this.mVideoState = 3;
    }
    super.onPause();
  }

  @Override
  protected void onResume()
  {
    LogUtil.d(TAG, "onResume --- mVideoState=" + this.mVideoState);
    if ((this.mVideoView != null) && (this.mVideoState == 3))
    {
      // Playback restarts and then seeks to the saved position; a negative value is clamped, so -1
      // becomes 0.
      this.mVideoView.start();
      VideoView videoView = this.mVideoView;
      int i = this.mSavedPosition;
      if (i < 0)
        i = 0;
      videoView.seekTo(i);
      this.mVideoState = 2;
    }
    super.onResume();
  }

  @Override
  public void onDestroy()
  {
    LogUtil.d(TAG, "onDestroy --- mVideoState=" + this.mVideoState);
    super.onDestroy();
  }

  @Override
  public void onPrepared(MediaPlayer player)
  {
    LogUtil.d(TAG, "onPrepared --- mVideoState=" + this.mVideoState);
    // State 1 must be set first because startPlayingVideo only starts from that state.
    this.mVideoState = 1;
    startPlayingVideo();
  }

  @Override
  public void onCompletion(MediaPlayer player)
  {
    LogUtil.d(TAG, "onCompletion --- mVideoState=" + this.mVideoState);
    this.mVideoState = 4;
    jumpToEndingView();
  }

  @Override
  public boolean onError(MediaPlayer player, int what, int extra)
  {
    LogUtil.e(TAG, "onError --- mVideoState=" + this.mVideoState + ", what=" + what + ", extra=" + extra);
    this.mVideoState = 5;
    jumpToEndingView();
    // Returning true marks the error as handled, so the player does not also report completion and
    // trigger a second jump.
    return true;
  }

  @Override
  public void onClick(View view)
  {
    if (view.getId() == IdRes.skip_button)
      jumpToEndingView();
  }

  /**
   * Reads the flag under TAG, defaulting to false; when unset it writes true synchronously with
   * commit and returns true, otherwise false.
   */
  private boolean disablePermanentMenuKey()
  {
    boolean firstTime = true;
    SharedPreferences preferences = AppContext.getPreferences().getSharedPreferences();
    boolean seen = preferences.getBoolean(TAG, false);
    if (!seen)
    {
      SharedPreferences.Editor editor = preferences.edit();
      editor.putBoolean(TAG, firstTime);
      editor.commit();
    }
    return seen ? false : firstTime;
  }

  /**
   * Writes false under the same key so the next onCreate treats the launch as a first launch and
   * plays the video.
   */
  public static void requestLogin()
  {
    SharedPreferences.Editor editor = AppContext.getPreferences().getSharedPreferences().edit();
    editor.putBoolean(TAG, false);
    editor.commit();
  }

  private void setupVideo()
  {
    // Height keeps a 720:1280 ratio at full screen width; multiplying before dividing keeps
    // integer precision, e.g. width 1080 gives 1280*1080/720 = 1920.
    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DisplayUtil.getScreenWidth(), 1280 * DisplayUtil.getScreenWidth() / 720);
    layoutParams.gravity = Gravity.CENTER_VERTICAL;
    this.mVideoView = ((VideoView)findViewById(IdRes.guide_video));
    this.mVideoView.setLayoutParams(layoutParams);
    this.mVideoView.setOnPreparedListener(this);
    this.mVideoView.setOnCompletionListener(this);
    this.mVideoView.setOnErrorListener(this);
    // Points the player at the bundled video resource of this package by its resource id.
    this.mVideoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + IntegerRes.guide_video));
    Logger.d(TAG, "uri:" + Uri.parse(new StringBuilder().append("android.resource://").append(getPackageName()).append("/").append(IntegerRes.guide_video).toString()).toString());
    findViewById(IdRes.skip_button).setOnClickListener(this);
  }

  private void startPlayingVideo()
  {
    LogUtil.d(TAG, "startPlayingVideo() --- mVideoState=" + this.mVideoState);
    // A missing view or any state other than prepared skips the video and moves on.
    if ((this.mVideoView != null) && (this.mVideoState == 1))
    {
      this.mVideoView.requestFocus();
      this.mVideoView.start();
      this.mVideoState = 2;
    }
    else
    {
      jumpToEndingView();
    }
  }

  private void jumpToEndingView()
  {
    LogUtil.d(TAG, "jumpToEndingView() --- mVideoState=" + this.mVideoState);
    // Repeat launches go to MainActivity; first launches go to the sign UI when logged in,
    // otherwise to SignActivity marked as coming from the guide.
    if (!this.mbFirstLaunch)
    {
      Intent mainIntent = new Intent(AppContext.getApplication(), MainActivity.class);
      // With the clear-top flag, activities above the target are removed.
      mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      startActivity(mainIntent);
    }
    else if (AppContext.getUserSession().getLoginStatus() == LoginManager.LoginStatus.LOGIN_SUCCEED)
    {
      SignToOtherUIInterface.getInstance().showSignUI(this);
    }
    else
    {
      Intent signIntent = new Intent(AppContext.getApplication(), SignActivity.class);
      signIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      signIntent.putExtra(SignActivity.EXTRA_FROM_GUIDE, true);
      startActivity(signIntent);
    }
    // Every path finishes the guide so it is removed from the back stack.
    finish();
  }

  @Override
  public void finish()
  {
    super.finish();
    // Applies the same fade transition on exit that onCreate uses on entry.
    overridePendingTransition(AnimRes.activity_fade_in, AnimRes.activity_fade_out);
  }
}
