/*
 * Full-screen login cover implementing LoginPanel: it inflates the auth layout, runs an animated
 * MVView background through MVDirector, and exposes QQ, WeChat and anonymous-explore buttons to a
 * controller through click-listener setters. Each auth button has a blank twin that gets the same
 * listener and layout params, and the visibility methods switch between the two. The WeChat pair
 * is hidden whenever WeChat is not reported installed, both at construction and on every
 * setAuthButtonsEnabled call. Button margins are scaled from screen height, and the background
 * bitmap comes from a cached file or a bundled drawable.
 */
package com.tencent.tin.account.login.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.tencent.component.cache.CacheCleaner;
import com.tencent.component.cache.file.FileCache;
import com.tencent.component.utils.LogUtil;
import com.tencent.tin.account.auth.WechatAuthManager;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.module.drawable.DrawableResources;
import com.tencent.tin.module.drawable.IdRes;
import com.tencent.tin.module.drawable.LayoutRes;
import com.tencent.tin.widget.mvView.MVDirector;
import com.tencent.tin.widget.mvView.MVView;

import java.io.FileInputStream;

public class CoverAuthView extends RelativeLayout implements LoginPanel
{
  private RelativeLayout loginButtonLayout;
  private View loginPanel;
  private View qqAuthButton;
  private View qqAuthButtonBlank;
  private View wechatAuthButtonBlank;
  private View anonyExploreButton;
  private View wechatAuthButton;
  private View loginView;
  private View loginPattern;
  private FileCache photoCache;
  private MVView bgView;
  private MVDirector mvPresenter;
  private ProgressBar progressBar;

  public CoverAuthView(Context context)
  {
    super(context);
    LogUtil.i("CoverAuthView", "CoverAuthView create");
    // Inflating with this view as root attaches the layout, so the findViewById calls below search
    // the inflated views.
    this.loginView = LayoutInflater.from(context).inflate(LayoutRes.tin_auth_cover_layout, this);
    this.loginPanel = findViewById(IdRes.loginPanel);
    this.qqAuthButton = findViewById(IdRes.QQAuthButton);
    this.qqAuthButtonBlank = findViewById(IdRes.QQAuthButton_blank);
    this.wechatAuthButton = findViewById(IdRes.WeiXinAuthButton);
    this.wechatAuthButtonBlank = findViewById(IdRes.WeiXinAuthButton_blank);
    this.anonyExploreButton = findViewById(IdRes.login_anony_explore_into);
    this.loginPattern = findViewById(IdRes.login_pattern);
    this.progressBar = ((ProgressBar)findViewById(IdRes.login_progress));
    this.loginButtonLayout = ((RelativeLayout)findViewById(IdRes.login_button_layout));
    // Hiding the WeChat pair here means it never appears without WeChat, even before a controller
    // calls setAuthButtonsEnabled.
    if (!WechatAuthManager.getInstance(context).isWechatInstalled())
    {
      this.wechatAuthButton.setVisibility(View.GONE);
      this.wechatAuthButtonBlank.setVisibility(View.GONE);
    }
    this.bgView = ((MVView)findViewById(IdRes.login_bg));
    // The director must exist before loadBackground runs, since the null checks there would
    // otherwise drop the bitmap.
    this.mvPresenter = new MVDirector(this.bgView);
    this.mvPresenter.start();
    this.mvPresenter.setType(2);
    this.mvPresenter.setFrame(15000);
    this.mvPresenter.setListener(new NoOpCoverViewListener(this));
    loadBackground(context);
    layoutButtons();
  }

  // margins are scaled from a 1334 px high design
  private void layoutButtons()
  {
    // -2 is WRAP_CONTENT and rule 14 is CENTER_HORIZONTAL.
    RelativeLayout.LayoutParams patternParams = new RelativeLayout.LayoutParams(-2, -2);
    patternParams.addRule(14);
    // Multiplying before dividing keeps integer precision: on a 1920 px tall screen 186 * 1920 /
    // 1334 gives a 267 px top margin, and on a 1334 px screen it is exactly 186.
    patternParams.setMargins(0, 186 * getResources().getDisplayMetrics().heightPixels / 1334, 0, 0);
    this.loginPattern.setLayoutParams(patternParams);
    RelativeLayout.LayoutParams exploreParams = new RelativeLayout.LayoutParams(-2, -2);
    exploreParams.addRule(14);
    // Rule 12 is ALIGN_PARENT_BOTTOM, so the explore button sits 80 design pixels above the
    // bottom, 115 px on a 1920 px screen.
    exploreParams.addRule(12);
    exploreParams.setMargins(0, 0, 0, 80 * getResources().getDisplayMetrics().heightPixels / 1334);
    ((ImageView)findViewById(IdRes.login_anony_explore_into)).setLayoutParams(exploreParams);
    RelativeLayout.LayoutParams qqButtonParams = new RelativeLayout.LayoutParams(-2, -2);
    qqButtonParams.addRule(14);
    // The QQ button and its blank twin share this one params object, so both sit at the same spot,
    // 700 design pixels down, 1007 px on a 1920 px screen.
    qqButtonParams.setMargins(0, 700 * getResources().getDisplayMetrics().heightPixels / 1334, 0, 0);
    ((ImageView)findViewById(IdRes.QQAuthButton)).setLayoutParams(qqButtonParams);
    ((ImageView)findViewById(IdRes.QQAuthButton_blank)).setLayoutParams(qqButtonParams);
    // WeChat starts anchored below the real QQ button; hideLoginPanel re-anchors it to the blank
    // twin.
    layoutWechatBelow(IdRes.QQAuthButton);
  }

  private void loadBackground(Context context)
  {
    this.photoCache = CacheCleaner.getFileCache(context, "splash", -1, 50, true);
    try
    {
      // A missing login_photo file throws here, and the catch falls back to the bundled login_bg
      // drawable.
      FileInputStream photoStream = new FileInputStream(this.photoCache.getPath("login_photo"));
      Bitmap bitmap = BitmapFactory.decodeStream(photoStream);
      if (this.mvPresenter != null)
        this.mvPresenter.onBitmapReady(bitmap);
      return;
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
      Logger.d("CoverAuthView", exception.toString());
      Bitmap bitmap = BitmapFactory.decodeResource(getResources(), DrawableResources.login_bg);
      if (this.mvPresenter != null)
        this.mvPresenter.onBitmapReady(bitmap);
    }
  }

  @Override
  public void showLoginPanel()
  {
    // Only resumes the background animation; button visibility is left as it is.
    Logger.i("CoverAuthView", "resumeMV");
    if (this.bgView != null)
      this.bgView.resume();
  }

  private void layoutWechatBelow(int anchorId)
  {
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
    // Rule 3 is BELOW, placing the WeChat pair under anchorId with a 54 design pixel gap, 77 px on
    // a 1920 px screen.
    params.addRule(3, anchorId);
    params.addRule(14);
    params.setMargins(0, 54 * getResources().getDisplayMetrics().heightPixels / 1334, 0, 0);
    ImageView wechatButton = (ImageView)findViewById(IdRes.WeiXinAuthButton);
    ImageView wechatButtonBlank = (ImageView)findViewById(IdRes.WeiXinAuthButton_blank);
    wechatButton.setLayoutParams(params);
    wechatButtonBlank.setLayoutParams(params);
  }

  @Override
  public void setOnAnonyExploreClickListener(View.OnClickListener listener)
  {
    this.anonyExploreButton.setOnClickListener(listener);
  }

  @Override
  public void setOnQQAuthClickListener(View.OnClickListener listener)
  {
    this.qqAuthButton.setOnClickListener(listener);
    // Both the real button and its blank twin get the listener, so a click works whichever one is
    // visible.
    this.qqAuthButtonBlank.setOnClickListener(listener);
  }

  @Override
  public void setOnWechatAuthClickListener(View.OnClickListener listener)
  {
    this.wechatAuthButton.setOnClickListener(listener);
    this.wechatAuthButtonBlank.setOnClickListener(listener);
  }

  @Override
  public void setProgressVisible(boolean visible)
  {
    // Showing progress hides the button layout and the explore button; hiding it restores both and
    // removes the bar.
    if (visible)
    {
      this.loginButtonLayout.setVisibility(View.GONE);
      this.anonyExploreButton.setVisibility(View.GONE);
      this.progressBar.setVisibility(View.VISIBLE);
      return;
    }
    this.loginButtonLayout.setVisibility(View.VISIBLE);
    this.anonyExploreButton.setVisibility(View.VISIBLE);
    this.progressBar.setVisibility(View.GONE);
  }

  @Override
  public void hideLoginPanel()
  {
    // The real QQ button becomes GONE and its blank twin shows, so WeChat is re-anchored below the
    // blank before the pair is set to its blank state.
    this.qqAuthButton.setVisibility(View.GONE);
    this.qqAuthButtonBlank.setVisibility(View.VISIBLE);
    layoutWechatBelow(IdRes.QQAuthButton_blank);
    setAuthButtonsEnabled(false);
  }

  @Override
  public void showLoginError()
  {
    // The blank WeChat state set here is set again by setAuthButtonsEnabled(true), unless WeChat
    // is not installed, in which case both WeChat views end up GONE.
    this.wechatAuthButton.setVisibility(View.GONE);
    this.wechatAuthButtonBlank.setVisibility(View.VISIBLE);
    setAuthButtonsEnabled(true);
  }

  @Override
  public void setAuthButtonsEnabled(boolean useBlank)
  {
    // The install check runs on every call, using the app-wide context: without WeChat the pair
    // stays GONE whatever the argument; otherwise true shows the blank twin and false the real
    // button.
    if (!WechatAuthManager.getInstance(AppContext.getContext()).isWechatInstalled())
    {
      this.wechatAuthButton.setVisibility(View.GONE);
      this.wechatAuthButtonBlank.setVisibility(View.GONE);
      return;
    }
    if (useBlank)
    {
      this.wechatAuthButton.setVisibility(View.GONE);
      this.wechatAuthButtonBlank.setVisibility(View.VISIBLE);
      return;
    }
    this.wechatAuthButton.setVisibility(View.VISIBLE);
    this.wechatAuthButtonBlank.setVisibility(View.GONE);
  }

  @Override
  public View getLoginPanel()
  {
    return this.loginPanel;
  }

  @Override
  public void setLoginBackgroundImage(int resId)
  {
    // Decodes the resource on the calling thread and hands the bitmap to the director, the same
    // way loadBackground does.
    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId);
    if (this.mvPresenter != null)
      this.mvPresenter.onBitmapReady(bitmap);
  }
}
