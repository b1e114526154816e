/*
 * WebViewClient that decides, for each navigation, whether the fragment's WebView loads a URL
 * itself or hands it to another app. It reads the WebView's hit-test result to tell a tapped link
 * from other navigations, and it only logs load errors, showing nothing to the user.
 */
package com.tencent.tin.web.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tencent.tin.common.util.log.Logger;

class WebViewClientHandler extends WebViewClient {

	final WebViewFragment fragment;

	WebViewClientHandler(WebViewFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * 处理页面内的链接跳转
	 */
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// 1. 点击超链接(HitTestResult.type为7)
		// 2. 非http协议的其他网址交给系统处理(HitTestResult.type为0)
		boolean ret = false;
		// The hit test reflects the last touched element of the fragment's WebView, not this url
		// itself.
		WebView.HitTestResult result = fragment.webView.getHitTestResult();

		if (result != null) {
			switch (result.getType()) {
			case WebView.HitTestResult.SRC_ANCHOR_TYPE: {
				// A tapped link is loaded explicitly into the same view and true is returned, so
				// it never leaves the app.
				view.loadUrl(url);
				ret = true;
			}
				break;
			case WebView.HitTestResult.UNKNOWN_TYPE: {
				// Any scheme not starting with "http" (which also covers https), for example
				// "tel:123", goes to a VIEW intent. If no app takes it or anything throws, ret
				// stays false and the WebView tries the URL itself.
				if (url != null && !url.startsWith("http")) {
					try {
						Intent it = new Intent("android.intent.action.VIEW",
								Uri.parse(url));
						fragment.startActivity(it);
						ret = true;
					} catch (ActivityNotFoundException notFound) {
						Logger.e(WebViewFragment.TAG, "uri error", notFound);
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			}
				break;
			}
		}

		// false lets the WebView load the URL normally.
		return ret;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description,
			String failingUrl) {
		Logger.i(WebViewFragment.TAG, "errorCode=" + errorCode + ", description=" + description
				+ ", failingUrl=" + failingUrl);
	}

}
