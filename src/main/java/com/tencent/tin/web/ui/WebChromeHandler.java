/*
 * WebChromeClient for WebViewFragment's WebView that shows the page's own title and gates
 * JavaScript dialogs. Every dialog callback first asks the fragment's isActiveHost. When that
 * returns false, the dialog's result is cancelled and the callback reports it as handled, so no
 * dialog appears. Otherwise the platform default runs.
 */
package com.tencent.tin.web.ui;

import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebChromeHandler extends WebChromeClient {

	final WebViewFragment fragment;

	WebChromeHandler(WebViewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);

		// The page's title only fills the title bar when no KEY_PAGE_TITLE argument was given, so
		// an explicit title always wins over the document's title.
		if (fragment.titleView != null
				&& (fragment.pageTitle == null || fragment.pageTitle.isEmpty()))
			fragment.titleView.setText(title);
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message,
			JsResult result) {
		if (cancelWhenBlocked(result))
			return true;

		return super.onJsAlert(view, url, message, result);
	}

	@Override
	public boolean onJsConfirm(WebView view, String url, String message,
			JsResult result) {
		if (cancelWhenBlocked(result))
			return true;

		return super.onJsConfirm(view, url, message, result);
	}

	@Override
	public boolean onJsPrompt(WebView view, String url, String message,
			String defaultValue, JsPromptResult result) {
		if (cancelWhenBlocked(result))
			return true;

		return super.onJsPrompt(view, url, message, defaultValue, result);
	}

	@Override
	public boolean onJsBeforeUnload(WebView view, String url, String message,
			JsResult result) {
		if (cancelWhenBlocked(result))
			return true;

		return super.onJsBeforeUnload(view, url, message, result);
	}

	/**
	 * Cancelling resolves the pending script call so the page is not left waiting, and returning
	 * true stops the default dialog from also running.
	 */
	private boolean cancelWhenBlocked(JsResult result) {
		if (!fragment.isActiveHost()) {
			result.cancel();
			return true;
		}

		return false;
	}

}
