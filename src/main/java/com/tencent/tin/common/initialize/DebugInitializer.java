/*
 * Sets up debugging aids at startup: the checker and exception handling in every process, the
 * local debugger only in narrow cases.
 */
package com.tencent.tin.common.initialize;

import com.tencent.component.app.BaseApplication;
import com.tencent.component.debug.DebugConfig;
import com.tencent.component.debug.ExceptionManager;
import com.tencent.component.debug.LoadMoreChecker;
import com.tencent.component.debug.LocalDebugger;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.ChannelInfo;

public final class DebugInitializer {

	public static void init(BaseApplication application, boolean isMainProcess) {
		initDebugTools(application, isMainProcess);
		initLocalDebug(application, isMainProcess);
	}

	private static void initDebugTools(BaseApplication application, boolean isMainProcess) {
		LoadMoreChecker.getInstance(application).start();
		
		ExceptionManager.getInstance().init(application);

		ExceptionManager.getInstance().addHandler(new OomHandler());
	}

	private static void initLocalDebug(BaseApplication application, boolean mainProcess) {
		// Only the main process of a debuggable build with channel id LOCAL starts it; a missing
		// channel yields the empty default and fails. The channel is read through AppContext,
		// which must already hold the application.
		if (mainProcess && DebugConfig.isDebuggable(application)) {
			if(ChannelInfo.readChannelId(AppContext.getApplication(), "").equals("LOCAL")) {
				LocalDebugger.getInstance(application).start();
			}
		}
	}
}
