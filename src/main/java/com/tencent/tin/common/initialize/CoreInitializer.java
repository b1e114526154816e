/*
 * Runs in every process, whatever mainProcess says, and installs the crash reporter with the
 * active account id and the debug flag that DebugConfig reads from the application.
 */
package com.tencent.tin.common.initialize;

import com.tencent.component.app.BaseApplication;
import com.tencent.component.debug.DebugConfig;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.report.monitor.CrashReporter;

/**
 * Installs crash reporting first of all, in every process, under the active account's id.
 */
public final class CoreInitializer {
	private CoreInitializer() {
	}

	public static void init(BaseApplication application, boolean mainProcess) {
		CrashReporter.getInstance(application).install(AppContext.getAccount().getActiveAccountId(), DebugConfig.isDebug(application));
	}
}
