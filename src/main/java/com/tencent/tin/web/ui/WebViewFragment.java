/*
 * Fragment that shows a URL from its arguments in an embedded WebView, with a title bar, an
 * optional bottom toolbar and an options menu. parseArguments fills url, the flags, pageType and
 * pageTitle before onCreateView runs. onCreateView inflates the layout, wires the bar buttons,
 * attaches the client, chrome and download handlers, and then loads the page. For pageType 1,
 * login cookies are written before the load; with tryPost, the query string is sent as a POST
 * body. WebViewClientHandler and WebChromeHandler read webView, titleView and pageTitle directly,
 * and onDestroyView destroys the WebView and wipes every stored cookie.
 */
package com.tencent.tin.web.ui;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.tencent.component.utils.LogUtil;
import com.tencent.tin.account.LoginUserSig;
import com.tencent.tin.base.ui.TinRedirectFragment;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.LayoutIds;
import com.tencent.tin.common.MenuIds;
import com.tencent.tin.common.ViewIds;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.web.LocalPages;
import com.tencent.tin.widget.TinTextView;

import java.util.Map;

public class WebViewFragment extends TinRedirectFragment implements
		View.OnClickListener {
	/**
	 * Shared log tag, also used by WebViewClientHandler.
	 */
	static final String TAG = WebViewFragment.class.getSimpleName();
	WebView webView;
	String pageTitle;
	protected TinTextView titleView;
	protected ImageButton backButton;
	private RelativeLayout rootLayout;
	private Map<String, String> extraHeaders = null;
	private String url;
	private boolean showToolbar = false;
	private boolean tryPost = false;
	/**
	 * Only the value 1 changes behaviour here, adding cookie setup and the back-key branch; any
	 * other value gives a plain page.
	 */
	private int pageType;

	@Override
	public void parseArguments(Bundle intent) {
		super.parseArguments(intent);

		// The bundle passed in is ignored; values come from the fragment arguments. Missing
		// booleans keep the field defaults (false), a missing page type reads as 0, and a missing
		// title reads as null, in which case the page's own title is shown.
		Bundle data = getArguments();
		if (data != null) {
			// The raw KEY_URL value is passed through LocalPages.map, and only the mapped result
			// is stored and loaded.
			url = LocalPages.map(data.getString("KEY_URL"));
			showToolbar = data.getBoolean("KEY_TOOLBAR", showToolbar);
			tryPost = data.getBoolean("KEY_TRY_POST", tryPost);
			pageType = data.getInt("KEY_PAGE_TYPE");
			pageTitle = data
					.getString("KEY_PAGE_TITLE", null);
		}

		Logger.i(TAG, "url=" + url + "|showtoolbar=" + showToolbar
				+ "|trypost=" + tryPost + "|pagetype=" + pageType);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// 设置tab按钮点击时间，已经部分初始化操作
		rootLayout = (RelativeLayout) inflater.inflate(
				LayoutIds.tin_web_view, null);
		// This must run right after inflation, because it sets titleView, which the pageTitle step
		// below dereferences.
		onTabSelected();

		webView = (WebView) rootLayout.findViewById(ViewIds.GroupWebViewContainer);
		// 持有WebView基本处理接口与回调
		webView.setWebViewClient(new WebViewClientHandler(this));
		webView.setWebChromeClient(new WebChromeHandler(this));
		// PhotoDecodeTask is registered to receive the page's download requests.
		webView.setDownloadListener(new PhotoDecodeTask(this));

		// 开启WebView相关属性
		WebSettings webSettings = webView.getSettings();
		// JavaScript and DOM storage are enabled for every page this fragment loads, not just the
		// first.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setLoadWithOverviewMode(true);
		
		if(pageTitle!=null && !pageTitle.isEmpty()){
			titleView.setText(pageTitle);
		}
		
		LogUtil.d(TAG, "page type:"+pageType);
		// This runs before any load, so the cookies from gotoReportPage are in place for the first
		// request.
		switch(pageType){
		
		case  1:
			// 举报页面需要设置登录态cookie
			gotoReportPage();
			break;
		default:
			break;
			
		}
		
		// remove jsInterface with 3.0 and above
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// This is done before the first load, so no page can reach that interface name.
			webView.removeJavascriptInterface("searchBoxJavaBridge_");
		}

		webView.clearHistory();

		// 尝试把查询参数作为POST数据提交
		if (tryPost) {
			Pair<String, String> parts = loadFragmentClass(url);
			if (parts != null) {
				try {
					webView.postUrl(parts.first,
							parts.second.getBytes("UTF-8"));
				} catch (Throwable exception) {
					if (extraHeaders != null)
						webView.loadUrl(url, extraHeaders);
					else
						webView.loadUrl(url);
				}
			} else if (extraHeaders != null)
				webView.loadUrl(url, extraHeaders);
			else
				webView.loadUrl(url);
		} else if (extraHeaders != null)
			webView.loadUrl(url, extraHeaders);
		else
			webView.loadUrl(url);

		// The toolbar is only made visible here; its buttons were wired in onTabSelected either
		// way.
		if (showToolbar)
			rootLayout.findViewById(ViewIds.GroupWebViewToolbar).setVisibility(
					View.VISIBLE);

		return rootLayout;
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@SuppressLint("NewApi")
	@Override
	public void onResume() {
		super.onResume();

		// WebView.onResume is public only from API 11. Below that it is called by reflection, and
		// any failure is only logged, leaving the WebView as it was.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			webView.onResume();
		else {
			try {
				Class.forName("android.webkit.WebView")
						.getMethod("onResume", (Class[]) null)
						.invoke(webView, (Object[]) null);
			} catch (Exception ex) {
				LogUtil.d(TAG,
						"reflection call android.webkit.WebView onResume exception");
			}
		}
	}

	@SuppressLint("NewApi")
	@Override
	public void onPause() {
		super.onPause();

		// This mirrors the API split in onResume.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			webView.onPause();
		else {
			try {
				Class.forName("android.webkit.WebView")
						.getMethod("onPause", (Class[]) null)
						.invoke(webView, (Object[]) null);
			} catch (Exception ex) {
				LogUtil.d(TAG,
						"reflection call android.webkit.WebView onPause exception");
			}
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// 放弃WebView
		if (webView != null) {
			// The WebView must not be used after destroy, so this is the fragment's last call on
			// it.
			webView.clearHistory();
			webView.removeAllViews();
			webView.destroy();

			// createInstance must precede CookieSyncManager.getInstance. This clears every cookie
			// in the app's WebView store, not only those set by gotoReportPage.
			CookieSyncManager.createInstance(AppContext.getApplication());
			CookieManager.getInstance().removeAllCookie();
			CookieSyncManager.getInstance().sync();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 处理后退事件
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Only the key-down of Back is consumed; the key-up and all other keys go to the
			// superclass.
			if ((event.getAction() == KeyEvent.ACTION_DOWN)) {
				if (webView.canGoBack()) {
					
					if(pageType==1){
						// 举报页面后退时直接结束
						finishFragment();
					}
					webView.goBack();
				} else
					finishFragment();

				return true;
			}
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(MenuIds.webviewmenu, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		int id = item.getItemId();

		if (id == ViewIds.refreshpage) {

			webView.reload();

		} else if (id == ViewIds.goforward) {
			webView.goForward();

		} else if (id == ViewIds.goback) {
			webView.goBack();

		}
		// The superclass result is returned even for items handled above.
		return super.onOptionsItemSelected(item);
	}

	/**
	 * 初始化底部工具栏与标题栏
	 */
	private void onTabSelected() {
		setNavigateVisible(false);

		// 底部工具栏事件处理
		rootLayout.findViewById(ViewIds.GroupWebViewBack)
				.setOnClickListener(this);
		rootLayout.findViewById(ViewIds.GroupWebViewForward).setOnClickListener(this);
		rootLayout.findViewById(ViewIds.GroupWebViewRefresh).setOnClickListener(this);

		// 指定标题
		titleView=(TinTextView) rootLayout.findViewById(ViewIds.bar_title);
		backButton = (ImageButton) rootLayout.findViewById(ViewIds.bar_back_button);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new BackButtonListener(this));
	}

	@Override
	public void onClick(View v) {

		// These are the bottom toolbar buttons, wired in onTabSelected.
		int id = v.getId();

		if (id == ViewIds.GroupWebViewBack) {
			webView.goBack();

		} else if (id == ViewIds.GroupWebViewForward) {
			webView.goForward();

		} else if (id == ViewIds.GroupWebViewRefresh) {
			webView.reload();

		}
	}

	/**
	 * Splits a URL at its first '?' into a base and a query for tryPost. It returns null for null
	 * input, a URL without '?', one starting with '?', or one ending in '?' (for example, "a?"
	 * splits to just ["a"] because split drops the trailing empty string).
	 */
	private Pair<String, String> loadFragmentClass(String uri) {
		if (uri != null) {
			int index = uri.indexOf("?");

			if (index > 0) {
				String[] sp = uri.split("\\?");

				if (sp != null && sp.length > 1 && sp[0] != null
						&& sp[1] != null)
					return new Pair<String, String>(sp[0], sp[1]);
			}
		}

		return null;
	}

	/**
	 * 为举报页面设置登录态cookie
	 */
	private void gotoReportPage() {
		Logger.d(TAG, "gotoReportPage");
		CookieSyncManager.createInstance(AppContext.getApplication());
		CookieManager cookieManager = CookieManager.getInstance();

		LoginUserSig loginUserSig = AppContext.getLoginUserSig();
		// A missing signature maps to -1, which matches neither branch, so no cookies are written
		// but sync still runs.
		int loginType = (loginUserSig == null ? -1 : loginUserSig.getLoginType());

		// Types 3 and 1 differ only in the opentype value, 0 or 1; any other login type sets no
		// cookies.
		if (loginType == 3) {
			Logger.d(TAG, "gotoReportPage loginType QQ");
			String arg1 = String.format("opentype=%d", 0);
			String arg2 = String.format("openid=%s", AppContext.getAccount()
					.getOpenId());
			String arg3 = String.format("openkey=%s", AppContext.getAccount()
					.getToken());
			cookieManager.setCookie("aq.qq.com", arg1);
			cookieManager.setCookie("aq.qq.com", arg2);
			cookieManager.setCookie("aq.qq.com", arg3);
			// The token is masked in the log.
			Logger.i(TAG, "arg1=" + arg1 + "|arg2=" + arg2 + "|arg3=openkey=***");
		} else if (loginType == 1) {
			Logger.d(TAG, "gotoReportPage loginType wechat");
			String arg1 = String.format("opentype=%d", 1);
			String arg2 = String.format("openid=%s", AppContext.getAccount()
					.getOpenId());
			String arg3 = String.format("openkey=%s", AppContext.getAccount()
					.getToken());
			cookieManager.setCookie("aq.qq.com", arg1);
			cookieManager.setCookie("aq.qq.com", arg2);
			cookieManager.setCookie("aq.qq.com", arg3);
			Logger.i(TAG, "arg1=" + arg1 + "|arg2=" + arg2 + "|arg3=openkey=***");
		}
		// Flushes the cookie writes; CookieSyncManager was created at the top of this method.
		CookieSyncManager.getInstance().sync();

	}
}
