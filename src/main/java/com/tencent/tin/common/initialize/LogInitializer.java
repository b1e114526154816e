/*
 * Routes LogUtil output through LogPrinter, which forwards it to the WNS client log.
 */
package com.tencent.tin.common.initialize;

import com.tencent.component.app.BaseApplication;
import com.tencent.component.utils.LogUtil;

public final class LogInitializer {

	public static void init(BaseApplication application, boolean mainProcess) {
        LogUtil.setLogOutput(new LogPrinter());
	}
}
