// Stand-in for the WNS SDK's global runtime state (com.tencent.wns.service.WnsGlobal): foreground,
// background or power saving; nothing here moves it off the foreground.
package com.tencent.wns.service;

public final class WnsGlobal {

	public enum RuntimeState {
		Foreground, Background, PowerSaving
	}

	private static volatile RuntimeState state = RuntimeState.Foreground;

	private WnsGlobal() {
	}

	public static boolean isForeground() {
		return state == RuntimeState.Foreground;
	}
}
