/*
 * Reports the end of a log upload to the remote client as a TransferResult bundle that carries
 * only a result code.
 */
package com.tencent.wns.service;

import android.os.RemoteException;

import com.tencent.wns.ipc.RemoteCallback;
import com.tencent.wns.ipc.TransferResult;
import com.tencent.wns.log.WnsLogger;
import com.tencent.wns.service.upload.UploadListener;

class SendLogCallback implements UploadListener {
	final RemoteCallback callback;
	final WnsBinder service;

	SendLogCallback(WnsBinder service, RemoteCallback callback) {
		this.service = service;
		this.callback = callback;
	}

	@Override
	public void onUploadFinished(boolean isSucc) {

		if (callback != null) {
			try {
				WnsLogger.warn("WnsBinder", "wns send log succ ? " + isSucc);
				TransferResult resp = new TransferResult();
				// Success maps to code 0 and failure to 582; no payload or message is set.
				resp.setWnsCode(isSucc ? 0
						: 582);
				callback.onResult(resp.toBundle());
			} catch (RemoteException e) {
				WnsLogger.debug("WnsBinder", e.getMessage(), e);
			}
		}
	}
}
