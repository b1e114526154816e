/*
 * Hosts a plugin-enabled WebView for a URL passed in the starting intent, under a title bar with
 * back and share buttons. onCreate fixes the setup order: the URL is read first because
 * initWebView loads it and checks its _wv parameter, the share menu exists before initShareButton
 * attaches a listener to it, and cookies are set last. The title reported through
 * TitleChromeClient feeds prepareShareData, whose Share object, or one given through setShareData,
 * is sent by onMenuItemClick to the chosen target and reported to statistics. The lifecycle
 * callbacks forward pause and resume to the WebView and pause, resume or stop music, and onDestroy
 * tears down the engine, the view and all cookies.
 */
package com.tencent.tin.web;

import QUALEBEX.Share;
import QUALEBEX.ShareBody;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.ImageButton;

import com.tencent.component.utils.LogUtil;
import com.tencent.component.widget.GridMenu;
import com.tencent.component.widget.OnGridMenuItemClickListener;
import com.tencent.mobileqq.webviewplugin.AuthorizeConfig;
import com.tencent.mobileqq.webviewplugin.CustomWebView;
import com.tencent.mobileqq.webviewplugin.PluginConfig;
import com.tencent.mobileqq.webviewplugin.PluginInfo;
import com.tencent.mobileqq.webviewplugin.PluginRuntime;
import com.tencent.mobileqq.webviewplugin.PluginWebViewClient;
import com.tencent.mobileqq.webviewplugin.WebViewPlugin;
import com.tencent.mobileqq.webviewplugin.WebViewPluginContainer;
import com.tencent.mobileqq.webviewplugin.WebViewPluginEngine;
import com.tencent.tauth.IUiListener;
import com.tencent.tin.account.LoginUserSig;
import com.tencent.tin.base.ui.TinBaseActivity;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.ChannelInfo;
import com.tencent.tin.common.DrawableIds;
import com.tencent.tin.common.LayoutIds;
import com.tencent.tin.common.ViewIds;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.music.service.MusicPlayerManager;
import com.tencent.tin.proxy.share.ShareProxyInterface;
import com.tencent.tin.staticstic.event.ReportPayload;
import com.tencent.tin.web.plugin.ShareInfoPlugin;
import com.tencent.tin.web.plugin.WebUIApiPlugin;
import com.tencent.tin.web.plugin.WebUIApiPlugin2;
import com.tencent.tin.widget.ShareGridMenu;
import com.tencent.tin.widget.TinTextView;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class WebViewActivity extends TinBaseActivity implements OnGridMenuItemClickListener, WebViewPluginContainer {
    /**
     * Log tag, also used by TitleChromeClient.
     */
    static final String TAG = WebViewActivity.class.getSimpleName();
    protected ImageButton backButton;
    protected TinTextView titleView;
    /**
     * Created in initWebView; the same engine backs the view client, the chrome client and
     * activity-result dispatch, and onDestroy destroys it.
     */
    protected WebViewPluginEngine pluginManager;
    private CustomWebView webView;
    private String url;
    /* package */
    String pageTitle;
    /**
     * Plugins inserted into pluginManager in initWebView, before any page loads.
     */
    private PluginInfo[] plugins = new PluginInfo[]{
            new PluginInfo(WebUIApiPlugin.class, "ui", "WebUIApi",
                    "1.0"),
            new PluginInfo(ShareInfoPlugin.class, "data",
                    "WebDataApi", "1.0"),
            new PluginInfo(WebUIApiPlugin2.class, "music",
                    "WebMusicApi", "1.0")};
    /**
     * Optional observer told the ShareListener type code after each share made from the menu.
     */
    private ShareListener shareListener;
    /* package */Drawable shareIcon;
    private View.OnClickListener shareClickListener;
    /* package */ShareGridMenu shareMenu;

    /**
     * Passed to the two share calls that accept a listener.
     */
    private IUiListener shareUiListener = new PageTag(this);

    /**
     * Content to share. Once it is set, by setShareData or prepareShareData, prepareShareData
     * never replaces it, and onMenuItemClick does nothing while it is null.
     */
    private Share shareData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any music already playing is stopped as soon as this page opens.
        MusicPlayerManager.getInstance().stopMusic();
        readUrlFromIntent(savedInstanceState);
        // initWebView calls setContentView, so it must precede initTitleBar and initShareButton,
        // which look up views; initShareMenu must also precede initShareButton, which registers
        // the menu click listener.
        initWebView();
        initTitleBar();
        initShareMenu();
        initShareButton();
        initCookies();
    }

    private void readUrlFromIntent(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            url = bundle.getString("KEY_URL");
            if (url.startsWith("http://") || url.startsWith("https://")) {
                url = url.trim();
            } else {
                url = "http://" + url.trim();
            }
        }
        Logger.debug(TAG, "url=" + url);
    }

    /**
     * Inflates the layout, wires the WebView to the plugin engine and its clients, configures
     * settings, then sets the share button's visibility and loads the page.
     */
    private void initWebView() {
        setContentView(LayoutIds.web_view);
        webView = (CustomWebView) findViewById(ViewIds.WebViewContainer);
        webView.setDownloadListener(new WebDownloadListener(this));
        // The engine is built around this WebView and this activity as its container, so plugins
        // can reach both.
        pluginManager = new WebViewPluginEngine(PluginConfig.DEFAULT, new PluginRuntime(webView, this));
        pluginManager.insertPlugins(plugins);
        // The same engine is given to the view client and to the chrome client, so plugins see
        // both navigation and title events.
        PluginWebViewClient f = new PluginWebViewClient(pluginManager);
        webView.setWebViewClient(f);
        TitleChromeClient chromeClient = new TitleChromeClient(this,
                pluginManager);
        webView.setWebChromeClient(chromeClient);
        webView.getSettings().setJavaScriptEnabled(true);
        // The SDK and API version tokens are appended to the platform's default user agent rather
        // than replacing it.
        String userAgent = webView.getSettings().getUserAgentString();
        webView.getSettings().setUserAgentString(
                userAgent + " QQJSSDK/1.3.0 Android"
                        + " WeGet/" + ChannelInfo.getApiVersionTag());
        webView.getSettings().setDomStorageEnabled(true);
        Logger.info(TAG, "title:" + webView.getTitle() + ",UA:" + webView.getSettings().getUserAgentString());
        // Registered before the page load below.
        AuthorizeConfig.setClass(TinAuthorizeConfig.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // remove the legacy JS bridge interface
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
        }
        // Runs after setContentView because it looks up the share button; all it does is set that
        // button's visibility from the URL.
        requestLogin();
        webView.clearHistory();
        webView.loadUrl(LocalPages.map(url));
    }

    /**
     * Gives pages the signed-in account's id and token as two cookies on one fixed host, with
     * cookie names chosen by login type: type 3 sets the get_qq_ pair, type 1 the get_wechat_
     * pair, and no sign-in signature (type -1) or any other type sets no cookies.
     */
    private void initCookies() {
        Logger.info(TAG, "initcookie");
        /* cookie */
        int loginType = -1;
        // The sync manager must be created before the getInstance().sync() call at the end, which
        // persists the cookies.
        CookieSyncManager.createInstance(AppContext.getApplication());
        CookieManager cookieManager = CookieManager.getInstance();
        LoginUserSig loginUserSig = AppContext.getLoginUserSig(); // check the login type
        if (loginUserSig == null) {
            loginType = -1;
        } else {
            loginType = loginUserSig.getLoginType();
        }
        if (loginType == 3) {
            Logger.info(TAG, "initcookie loginType QQ");
            String cookie1 = "get_qq_id=" + String.format("%s", AppContext.getAccount().getLoginId());
            String cookie2 = "get_qq_token=" + String.format("%s", AppContext.getAccount().getLoginToken());
            cookieManager.setCookie("h5.qzone.qq.com", cookie1);
            cookieManager.setCookie("h5.qzone.qq.com", cookie2);
            Logger.debug(TAG, "arg1=" + cookie1 + "|arg2=get_qq_token=<hidden>");
        } else if (loginType == 1) {
            Logger.info(TAG, "initcookie loginType wechat");
            String cookie1 = "get_wechat_id=" + String.format("%s", AppContext.getAccount().getLoginId());
            String cookie2 = "get_wechat_token=" + String.format("%s", AppContext.getAccount().getLoginToken());
            cookieManager.setCookie("h5.qzone.qq.com", cookie1);
            cookieManager.setCookie("h5.qzone.qq.com", cookie2);
            Logger.debug(TAG, "arg1=" + cookie1 + "|arg2=get_wechat_token=<hidden>");
        }
        CookieSyncManager.getInstance().sync();
    }

    /**
     * On API 11 and later, WebView.onResume is called directly; older platforms reach it through
     * reflection, and any failure there is only logged.
     */
    @Override
    public void onResume() {
        Logger.info(TAG, "onResume");
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.onResume();
        } else {
            Class<?> class_WebView = null;
            Method method_onResume = null;
            try {
                class_WebView = Class.forName("android.webkit.WebView");
                method_onResume = class_WebView.getMethod("onResume", new Class[0]);
                method_onResume.invoke(webView, new Object[0]);
            } catch (Exception e) {
                LogUtil.e(TAG, "reflection call android.webkit.WebView onResume exception");
            }
        }
        // Music resumes only when the player reports "paused" and the global preference
        // music.last.playing is true; a missing preference counts as false.
        if (MusicPlayerManager.stateToString(MusicPlayerManager.getPlayState()).equals("paused")) {
            // 恢复操作
            boolean needResume = AppContext.getPreferences().getGlobal().getBoolean("music.last.playing", false);
            Logger.info(TAG, "music flag:" + needResume);
            if (needResume) {
                MusicPlayerManager.getInstance().resumeMusic();
            }
        }
    }

    /**
     * Pauses the WebView the same way onResume resumes it, using reflection below API 11.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.onPause();
        } else {
            Class<?> class_WebView = null;
            Method method_onPause = null;
            try {
                class_WebView = Class.forName("android.webkit.WebView");
                method_onPause = class_WebView.getMethod("onPause", new Class[0]);
                method_onPause.invoke(webView, new Object[0]);
            } catch (Exception e) {
                LogUtil.e(TAG, "reflection call android.webkit.WebView onPause exception");
            }
        }
        /**暂停音乐播放*/
        if (isFinishing()) {
            MusicPlayerManager.getInstance().stopMusic();
        } else {
            if (MusicPlayerManager.getInstance().isMusicPlaying()) {
                MusicPlayerManager.getInstance().pauseMusic();
            }
        }
    }

    /**
     * Destroys the plugin engine and the WebView, then removes every cookie in the app's cookie
     * store, not only the ones initCookies set.
     */
    @Override
    public void onDestroy() {
        Logger.info(TAG, "onDestroy");
        super.onDestroy();
        pluginManager.destroy();
        if (webView != null) {
            webView.clearHistory();
            webView.removeAllViews();
            webView.destroy();
            /* 清除Cookie*/
            CookieSyncManager mSyncManager = CookieSyncManager.createInstance(AppContext.getApplication());
            CookieManager.getInstance().removeAllCookie();
            mSyncManager.sync();
        }
    }

    /**
     * On key down, back walks back through the WebView history, and with no history left it
     * finishes the activity; both cases consume the event. Every other key, and every other
     * action, goes to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        switch (event.getAction()) {
            case KeyEvent.ACTION_DOWN:
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        if (webView.canGoBack()) {
                            webView.goBack();
                            ret = true;
                        } else {
                            finish();
                            ret = true;
                        }
                        break;
                    default:
                        ret = super.onKeyDown(keyCode, event);
                        break;
                }
                break;
            default:
                ret = super.onKeyDown(keyCode, event);
                break;
        }
        return ret;
    }

    /**
     * Maps the refresh, forward and back items onto the WebView, and in every case returns
     * whatever the superclass returns.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == ViewIds.refreshpage) {
            webView.reload();
        } else if (item.getItemId() == ViewIds.goforward) {
            webView.goForward();
        } else if (item.getItemId() == ViewIds.goback) {
            webView.goBack();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the share grid, leaving shareMenu null if the constructor throws. Item ids 1, 2, 3, 4
     * and 8 are the ids that onMenuItemClick switches on.
     */
    private void initShareMenu() {
        try {
            shareMenu = new ShareGridMenu(this);
        } catch (Exception e) {
            shareMenu = null;
        }
        if (shareMenu != null) {
            shareMenu.addMenuItem(1, (CharSequence) "QQ空间");
            shareMenu.addMenuItem(2, (CharSequence) "QQ");
            shareMenu.addMenuItem(3, (CharSequence) "微信");
            shareMenu.addMenuItem(4, (CharSequence) "朋友圈");
            shareMenu.addMenuItem(8, (CharSequence) "新浪微博");
        }
    }

    /**
     * Looks up the title views and shows the back button; unlike the hardware key path in
     * onKeyDown, this button goes through onBackPressed.
     */
    private void initTitleBar() {
        titleView = (TinTextView) findViewById(ViewIds.bar_title);
        backButton = (ImageButton) findViewById(ViewIds.bar_back_button);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new BackClickListener(this));
    }

    /**
     * Reads the integer _wv query parameter and hides the share button when its bit value 2 is
     * set. For example, _wv=3 hides the button and _wv=4 shows it. A missing or non-numeric value
     * makes parseInt throw, which leaves type_wv at 0, so the button stays visible.
     */
    public void requestLogin() {
        Uri uri = Uri.parse(url);
        String _wv = uri.getQueryParameter("_wv");
        Logger.info(TAG, "_wv in url=" + _wv);
        int type_wv = 0;
        try {
            type_wv = Integer.parseInt(_wv);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // bit 2 of _wv hides the share button
        if ((type_wv & 2) != 0) {
            findViewById(ViewIds.bar_right_button_share).setVisibility(View.GONE);
        } else {
            findViewById(ViewIds.bar_right_button_share).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Needs shareMenu from initShareMenu; clicks on menu items come back to this activity's
     * onMenuItemClick.
     */
    private void initShareButton() {
        shareClickListener = new ShareClickListener(this);
        findViewById(ViewIds.bar_right_button_share).setOnClickListener(shareClickListener);
        shareMenu.setOnMenuItemClickListener(this);
    }

    /**
     * Container hook that lets a plugin start an activity; the result returns through
     * onActivityResult, which hands it to the plugin engine.
     */
    @Override
    public int pluginStartActivityForResult(WebViewPlugin plugin, Intent intent, byte requestCode) {
        return WebViewPlugin.startActivityForResult(this, plugin, intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is offered to the plugin engine; whether the engine handles it or not,
        // nothing further happens here.
        if (WebViewPlugin.dispatchActivityResult(pluginManager, requestCode, resultCode, data)) {
            return;
        }
    }

    /**
     * Sends shareData to the target of the clicked item, reports the share to statistics and
     * notifies shareListener. Each item id maps to a ShareListener type and a statistic code st: 1
     * gives type 1 and st "4", 2 gives 0 and "3", 3 gives 2 and "1", 4 gives 3 and "2", and 8
     * gives 4 and "5". An unknown id still reports, with st empty, and notifies type 0. The method
     * always returns true; without shareData, nothing is shared or reported.
     */
    @Override
    public boolean onMenuItemClick(GridMenu m, int itemId) {
        if (shareData != null) {
            int type = 0;
            String st = "";
            switch (itemId) {
                case 1:
                    type = 1;
                    st = "4";
                    ShareProxyInterface.getInstance().shareWithListener(this, shareData, shareUiListener);
                    break;
                case 2:
                    type = 0;
                    st = "3";
                    ShareProxyInterface.getInstance().share(this, shareData, shareUiListener);
                    break;
                case 3:
                    type = 2;
                    st = "1";
                    // The two targets that take a drawable use shareIcon when it is set and
                    // otherwise the default avatar drawable.
                    if (shareIcon != null) {
                        ShareProxyInterface.getInstance().getShareText(this, shareData, shareIcon);
                    } else {
                        ShareProxyInterface.getInstance().getShareText(this, shareData,
                                getResources().getDrawable(DrawableIds.icon_default_avatar));
                    }
                    break;
                case 4:
                    type = 3;
                    st = "2";
                    if (shareIcon != null) {
                        ShareProxyInterface.getInstance().getShareTextForImage(this, shareData, shareIcon);
                    } else {
                        ShareProxyInterface.getInstance().getShareTextForImage(this, shareData,
                                getResources().getDrawable(DrawableIds.icon_default_avatar));
                    }
                    break;
                case 8:
                    type = 4;
                    st = "5";
                    ShareProxyInterface.getInstance().shareFromContext(this, shareData, 0);
                    break;
            }

            // Report keys: 0 holds event code 512, 4 the user's uid, 1 a fixed "1", and 2 the st
            // code chosen above.
            Map<Integer, String> infoMap = new HashMap<Integer, String>();
            infoMap.put(0, "512");/* 事件*/
            infoMap.put(4, String.valueOf(AppContext.getAccount().getUid()));/* 用户uid*/
            infoMap.put(1, "1");
            infoMap.put(2, st);/* 分享类型*/
            ReportPayload payload = new ReportPayload(infoMap);
            AppContext.getStatistic().report(payload);
            // The listener is only told after the share call and the report have both been made.
            if (shareListener != null) {
                shareListener.onShareSelected(type);
            }
        }

        return true;
    }

    /**
     * Replaces the share content; if this is called before the page title arrives,
     * prepareShareData will not build a default.
     */
    public void setShareData(Share shareData) {
        this.shareData = shareData;
    }

    /**
     * Builds default share content only when none exists: the page URL, a fixed image URL, and a
     * ShareBody titled with pageTitle stored under keys 0 to 3. It runs on every received title,
     * so once shareData is set, later titles do not change it.
     */
    final void prepareShareData() {
        if (shareData == null) {
            Share share = new Share();
            share.url = url;
            share.imageUrl = "http://qzonestyle.gtimg.cn/touch/proj-qzone-app/get/img/pic-share.png?ver=2";

            Map<Integer, ShareBody> shareMap = new HashMap<Integer, ShareBody>();
            ShareBody shareBody = new ShareBody();
            shareBody.title = pageTitle;
            shareBody.desc = "";
            for (int i = 0; i < 4; i++) {
                if (i == 0) {
                    shareBody.desc = "了解详情:" + url;
                } else {
                    shareBody.desc = "";
                }
                shareMap.put(i, shareBody);
            }

            share.shareBodyMap = shareMap;

            shareData = share;
        }

    }

    /**
     * Only the most recent listener is kept, and passing null stops notifications.
     */
    public void setShareListener(ShareListener listener) {
        this.shareListener = listener;
    }
}
