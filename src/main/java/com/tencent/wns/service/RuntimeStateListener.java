/*
 * Forwards foreground and background switches to every servant the binder holds, and pings for the
 * binder's uin when it enters foreground with no servants.
 */
package com.tencent.wns.service;

import com.tencent.wns.log.WnsLogger;
import com.tencent.wns.session.SessionManager;

import java.util.Map;

class RuntimeStateListener implements RuntimeStateObserver {
	final WnsBinder service;

	RuntimeStateListener(WnsBinder service) {
		this.service = service;
	}

	@Override
	public void onRuntimeStateChanged(WnsGlobal.RuntimeState oldState,
			WnsGlobal.RuntimeState currentState) {
		// Only a real change of state counts, so a second Foreground notice in a row does nothing.
		if (currentState == WnsGlobal.RuntimeState.Foreground
				&& oldState != WnsGlobal.RuntimeState.Foreground) {// 前台
			for (Map.Entry<?, AbstractBizServant> entry : service.servants.entrySet()) {
				entry.getValue().onForeground();
			}

			synchronized (service.servants) {
				// With no servants the loop above did nothing, so a ping for the binder's uin
				// takes its place.
				if (service.servants.size() < 1) {
					WnsLogger.debug("WnsBinder",
							"send ping when changing to foreground");
					SessionManager.getInstance().sendPing(service.uin);
				}
			}

		} else if (currentState == WnsGlobal.RuntimeState.Background
				&& oldState != WnsGlobal.RuntimeState.Background) {// 后台
			for (Map.Entry<?, AbstractBizServant> entry : service.servants.entrySet()) {
				entry.getValue().onBackground();
			}
		}
	}
}
