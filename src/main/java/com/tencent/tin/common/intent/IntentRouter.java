/*
 * Routes in-app links and URIs to registered intent handlers. The constructor registers each
 * handler with its filter. A link string becomes a Uri, and the Uri becomes an ACTION_VIEW intent
 * that the parent dispatcher resolves.
 */
package com.tencent.tin.common.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.component.utils.intent.IntentDispatcher;
import com.tencent.tin.common.intent.handlers.HttpIntentHandler;
import com.tencent.tin.common.intent.handlers.TinIntentHandler;

public class IntentRouter extends IntentDispatcher {
	/**
	 * Each handler is registered together with the static filter that its own class builds, so the
	 * two stay paired.
	 */
	public IntentRouter() {
		register(TinIntentHandler.viewFilter, new TinIntentHandler());
		register(HttpIntentHandler.httpFilter, new HttpIntentHandler());
	}

	/**
	 * Returns false for a null or empty link without building an intent.
	 */
	public boolean openLink(Context context, String link) {
		if (TextUtils.isEmpty(link)) {
			return false;
		}
		return openUri(context, Uri.parse(link));
	}

	/**
	 * Wraps the Uri in a bare ACTION_VIEW intent with no flags or extras.
	 */
	public boolean openUri(Context context, Uri uri) {
		if (uri == null) return false;
		return openIntent(context, new Intent(Intent.ACTION_VIEW, uri));
	}

	@Override
	public boolean openIntent(Context context, Intent intent) {
		return super.openIntent(context, intent);
	}

}
