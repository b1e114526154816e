/*
 * Converts a finished state-pass request into a StatePassResult bundle for the remote client. The
 * result holds the state, the business buffer and the extra info.
 */
package com.tencent.wns.service;

import android.os.RemoteException;

import com.tencent.wns.ipc.RemoteCallback;
import com.tencent.wns.ipc.StatePassResult;
import com.tencent.wns.log.WnsLogger;
import com.tencent.wns.request.StatePassListener;
import com.tencent.wns.request.StatePassRequest;
import com.tencent.wns.request.StatePassResponse;

class StatePassCallback extends StatePassListener {
	final RemoteCallback callback;
	final WnsBinder service;

	StatePassCallback(WnsBinder service, RemoteCallback callback) {
		this.service = service;
		this.callback = callback;
	}

	@Override
	public void onStatePassFinished(StatePassRequest request, StatePassResponse response) {
		// This is logged even when there is no callback, and it reads request, so request must not
		// be null.
		WnsLogger.info("WnsBinder",
				"END StatePass => " + request.getCommand() + " => " + response);
		RemoteCallback callback = this.callback;
		try {
			if (callback != null) {
				StatePassResult result = null;
				if (response != null) {
					result = new StatePassResult(response.getResultCode(), response.getResultMessage(),
							response.getState(), response.getBizBuffer(),
							response.getExtraInfo());
				} else {
					result = new StatePassResult();
					// A missing response becomes an empty result with code 525, so the client
					// still gets a reply.
					result.setResultCode(525);
				}

				callback.onResult(result.toBundle());
			}
		} catch (RemoteException e) {

		}
	}
}
