// Stand-in for the WNS SDK's global runtime state (com.tencent.wns.service.WnsGlobal): foreground or
// background, with observers told of each change.
package com.tencent.wns.service;

import java.util.concurrent.CopyOnWriteArrayList;

public final class WnsGlobal {

	public enum RuntimeState {
		Foreground, Background, PowerSaving
	}

	private static volatile RuntimeState state = RuntimeState.Foreground;
	private static final CopyOnWriteArrayList<RuntimeStateObserver> observers = new CopyOnWriteArrayList<RuntimeStateObserver>();

	private WnsGlobal() {
	}

	public static boolean isForeground() {
		return state == RuntimeState.Foreground;
	}

	public static RuntimeState getRuntimeState() {
		return state;
	}

	public static void setRuntimeState(RuntimeState newState) {
		RuntimeState old = state;
		state = newState;
		for (RuntimeStateObserver observer : observers) {
			observer.onRuntimeStateChanged(old, newState);
		}
	}

	public static void addObserver(RuntimeStateObserver observer) {
		observers.addIfAbsent(observer);
	}
}
