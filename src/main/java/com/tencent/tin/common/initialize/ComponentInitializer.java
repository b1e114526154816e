/*
 * In the main process, registers the notification manager's observers and then starts the
 * notification center. Other processes return at once and start neither.
 */
package com.tencent.tin.common.initialize;

import com.tencent.component.app.BaseApplication;
import com.tencent.tin.common.notification.TinNotificationManager;
import com.tencent.tin.notification.NotificationCenter;

/**
 * Starts the app's standing components in the main process: the notification manager (push
 * notices that follow the login) and the notification center (the message red dot poll).
 */
public final class ComponentInitializer {
	private ComponentInitializer() {
	}

	public static void init(BaseApplication application, boolean mainProcess) {
		if (!mainProcess)
			return;
		TinNotificationManager.getInstance().registerObservers();
		NotificationCenter.getInstance().start();
	}
}
