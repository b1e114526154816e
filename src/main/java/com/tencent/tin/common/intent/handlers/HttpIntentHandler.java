/*
 * Handles VIEW intents for http and https URIs by handing the full URL and the intent's extras to
 * the web proxy. The static block builds the filter that the router registers this handler with.
 */
package com.tencent.tin.common.intent.handlers;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.component.utils.intent.IntentHandler;
import com.tencent.tin.proxy.web.WebProxy;

public class HttpIntentHandler implements IntentHandler
{
	public static final IntentFilter httpFilter;
	private static final String[] trustedDomains = { "portal.example", "social.example" };

	@Override
	public boolean handle(Context context, Intent intent) 
	{
		Uri uri = intent.getData();
		// An intent without data is reported as unhandled, so nothing is opened.
		return uri != null ? openUrl(context, uri.toString(), intent.getExtras()) : false;
	}

	private boolean openUrl(Context context, String url, Bundle bundle) {
		if (TextUtils.isEmpty(url)) return false;
		// The proxy's outcome is not checked, so any non-empty URL counts as handled.
		WebProxy.getInstance().openUrl(context, url, bundle);
		return true;
	}

	static {
		// Matches only the VIEW action with an http or https scheme, whatever the host.
		httpFilter = new IntentFilter();
		httpFilter.addAction("android.intent.action.VIEW");
		httpFilter.addDataScheme("http");
		httpFilter.addDataScheme("https");
	}
}
