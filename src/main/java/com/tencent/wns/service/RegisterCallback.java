/*
 * Turns a finished register request into a RegisterResult bundle and hands it to the remote client
 * callback. When there is no callback, nothing is built or logged.
 */
package com.tencent.wns.service;

import android.os.RemoteException;

import com.tencent.wns.ipc.RegisterResult;
import com.tencent.wns.ipc.RemoteCallback;
import com.tencent.wns.log.WnsLogger;
import com.tencent.wns.request.RegisterListener;
import com.tencent.wns.request.RegisterRequest;
import com.tencent.wns.request.RegisterResponse;

class RegisterCallback extends RegisterListener {
	final RemoteCallback callback;
	final WnsBinder service;

	RegisterCallback(WnsBinder service, RemoteCallback callback) {
		this.service = service;
		this.callback = callback;
	}

	@Override
	public void onRegisterFinished(RegisterRequest request, RegisterResponse response) {
		if (callback != null) {
			try {
				RegisterResult result = null;
				WnsLogger.info("WnsBinder",
						"END Register => " + request.getCommand()
								+ " => " + response);
				// The response fields are copied as they are, including the uin, token, push
				// settings and business buffer.
				if (response != null) {
					result = new RegisterResult(response.getResultCode(), response.getResultMessage(),
							response.getUin(), response.getUid(),
							response.getPushFlag(), response.getPushType(),
							response.getToken(), response.getDeviceInfo(),
							response.getServerTime(), response.getClientIp(),
							response.getExtraInfo(), response.getBizBuffer());
				} else {
					// A null response still produces a bundle, with code 525, so the client always
					// hears back when a callback exists.
					result = new RegisterResult();
					result.setResultCode(525);
				}

				// A RemoteException from this binder call is swallowed without any log entry.
				callback.onResult(result.toBundle());
			} catch (RemoteException e) {
			}
		}
	}
}
