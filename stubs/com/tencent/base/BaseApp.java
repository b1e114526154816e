// Stand-in for the base library's app holder (com.tencent.base.BaseApp): keeps the application context
// and the logger hook, and offers context calls to code that has no context at hand.
package com.tencent.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

public final class BaseApp {
	private static volatile Context context;
	private static volatile BaseLogger baseLogger;
	private static volatile Logger logger;

	private BaseApp() {
	}

	public static void init(Context ctx, BaseLogger log) {
		setContext(ctx);
		baseLogger = log;
	}

	public static void init(Context ctx, Logger log) {
		setContext(ctx);
		logger = log;
	}

	public static void setLogger(Context ctx, Logger log) {
		setContext(ctx);
		logger = log;
	}

	private static void setContext(Context ctx) {
		if (ctx != null) {
			Context app = null;
			try {
				app = ctx.getApplicationContext();
			} catch (RuntimeException e) {
				app = null;
			}
			context = app != null ? app : ctx;
		}
	}

	public static Context getContext() {
		return context;
	}

	public static Context getApplicationContext() {
		return context;
	}

	public static Resources getResources() {
		return context.getResources();
	}

	public static void sendBroadcast(Intent intent) {
		context.sendBroadcast(intent);
	}

	public static void startService(Intent intent) {
		context.startService(intent);
	}

	public static AppInfo getAppInfo() {
		return new AppInfo(context);
	}

	/** What the app's package says of itself. */
	public static final class AppInfo {
		private final Context context;

		AppInfo(Context context) {
			this.context = context;
		}

		public int getIconId() {
			return context == null ? 0 : context.getApplicationInfo().icon;
		}
	}
}
