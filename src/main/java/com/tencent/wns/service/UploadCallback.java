/*
 * Tells the remote client whether an upload succeeded by sending it a TransferResult bundle that
 * holds only a result code.
 */
package com.tencent.wns.service;

import android.os.RemoteException;

import com.tencent.wns.ipc.RemoteCallback;
import com.tencent.wns.ipc.TransferResult;
import com.tencent.wns.log.WnsLogger;
import com.tencent.wns.service.upload.UploadListener;

class UploadCallback implements UploadListener {
	final RemoteCallback callback;
	final WnsBinder service;

	UploadCallback(WnsBinder service, RemoteCallback callback) {
		this.service = service;
		this.callback = callback;
	}

	@Override
	public void onUploadFinished(boolean isSucc) {

		if (callback != null) {
			try {
				WnsLogger.warn("WnsBinder", "upload succ ? " + isSucc);
				TransferResult resp = new TransferResult();
				// Code 0 means success and 582 means failure; the bundle carries nothing else.
				resp.setWnsCode(isSucc ? 0
						: 582);
				callback.onResult(resp.toBundle());
			} catch (RemoteException e) {
				WnsLogger.debug("WnsBinder", e.getMessage(), e);
			}
		}
	}
}
