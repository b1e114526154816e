// Stand-in for the WNS SDK's client observer (shrunk name com.tencent.wns.client.c): the app subclasses
// it and adds it with WnsClient.addObserver; every event has an empty default.
package com.tencent.wns.client;

import android.os.Message;

import java.util.Map;

public abstract class c {

	/** Sign-in failed for an account (name account, WNS code). */
	public void a(String nameAccount, int errCode) {
	}

	/** New configuration from the server: section -> key -> value. */
	public void a(Map<String, Map<String, Object>> config) {
	}

	/** The client asks the app to end itself. */
	public void a(int code) {
	}

	/** An error. */
	public void a(int errCode, String errMsg) {
	}

	public void a() {
	}

	public void a(Message msg) {
	}

	public void a(long task) {
	}

	public void a(long task, int status, String data) {
	}

	/** The WNS service failed or came back. */
	public void a(long serviceId, int errCode) {
	}

	/** A server notice with host and refer (1915: no access to this version). */
	public void a(int errCode, String host, String refer) {
	}

	/** Connection state: old state, new state (0 disconnected, 1 connecting, 2 connected). */
	public void a(int oldState, int newState) {
	}

	/** Heartbeat result: 0 when the last heartbeat succeeded, and when the next is due. */
	public void a(int lastRtt, long nextHeartbeatTimeMillis) {
	}
}
