/*
 * Application entry point for the publish module. It attaches the base context and starts the base
 * library with a publish-module logger. In onCreate it registers with AppContext, initialises
 * networking and sets the WNS server address.
 */
package com.tencent.tin.common.initialize;

import android.content.Context;

import com.tencent.base.BaseApp;
import com.tencent.base.Logger;
import com.tencent.component.app.BaseApplication;
import com.tencent.component.utils.ProcessUtil;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.wns.WnsClientManager;

public class TinPublishModuleRealApplication extends BaseApplication {
	private static Logger bootstrapHook = new PublishModuleLogger();

	@Override
	protected void attachBaseContext(Context base) {
		// An IllegalStateException from the superclass attach is caught so that BaseApp.init is
		// reached anyway.
		try {
			super.attachBaseContext(base);
		} catch (IllegalStateException e) {
			// ignored
		}
		BaseApp.init(this, bootstrapHook);
	}

	@Override
	public void onCreate() {
		super.onCreate();

		// Set before networking starts, since NetworkConfig and DownloadReporter read account and
		// statistics from AppContext.
		AppContext.setApplication(this);

		NetworkInitializer.init(AppContext.getApplication());

		WnsClientManager.getInstance().getClient().setServerAddress("203.0.113.20:817");
	}

	@Override
	public void onTerminate() {
		if (ProcessUtil.isMainProcess(this)) {
		}
		super.onTerminate();
	}

	@Override
	public void onLowMemory() {
		if (ProcessUtil.isMainProcess(this)) {
		}
		super.onLowMemory();
	}
}
