/*
 * Passes transfer outcomes back to a remote client as TransferResult bundles, one for each of
 * three paths. Raw bytes from onDataReceived are sent as a plain success. A QmfDownstream from
 * onSuccess has its codes and buffer copied across. Failures from onError carry the error code and
 * message. A null downstream on the success path is sent through onError instead, so the client
 * sees a failure.
 */
package com.tencent.wns.service;

import android.os.RemoteException;

import com.tencent.wns.data.protocol.TransferListener;
import com.tencent.wns.ipc.RemoteCallback;
import com.tencent.wns.ipc.TransferResult;
import com.tencent.wns.jce.QMF_PROTOCAL.QmfDownstream;
import com.tencent.wns.log.WnsLogger;

/**
 * 透传消息
 * */
class TransferCallback implements TransferListener {
	final RemoteCallback callback;
	final WnsBinder service;

	TransferCallback(WnsBinder service, RemoteCallback callback) {
		this.service = service;
		this.callback = callback;
	}

	@Override
	public void onDataReceived(long cmdSeq, boolean fromCache, byte[] rspData) {
		RemoteCallback callback = this.callback;
		try {
			if (callback != null) {
				TransferResult resp = new TransferResult();
				resp.setWnsCode(0);
				resp.setBusiBuff(rspData);
				resp.setBizCode(0);
				resp.setErrorMsg(null);
				resp.setFromCache(fromCache);
				resp.setSuccess(true);

				WnsLogger.info("WnsBinder", "END Transfer(V) => "
						+ resp);

				callback.onResult(resp.toBundle());
			}
		} catch (RemoteException e) {
			WnsLogger.info("WnsBinder", "透传回调远端异常", e);
		}
	}

	@Override
	public void onSuccess(long cmdSeq, int rspCode, Object rspData, boolean fromCache) {
		RemoteCallback callback = this.callback;
		try {
			if (callback != null) {
				// rspData must be a QmfDownstream or null; any other type throws
				// ClassCastException, which this method does not catch.
				QmfDownstream downstream = (QmfDownstream) rspData;
				if (downstream == null) {
					// A success without data is reported as error 539 with success=false, not as
					// an empty success.
					onError(cmdSeq, 539,
							"Success But No Data !?");
				} else {
					TransferResult resp = new TransferResult();
					// WnsCode and BizCode come straight from the server reply, so success=true
					// means only that a reply arrived, not that those codes are zero.
					resp.setWnsCode(downstream.WnsCode);
					resp.setBusiBuff(downstream.BusiBuff);
					resp.setBizCode(downstream.BizCode);
					resp.setErrorMsg(downstream.WnsErrorMsg);
					resp.setFromCache(fromCache);
					resp.setSuccess(true);

					WnsLogger.info("WnsBinder", "END Transfer(S) => "
							+ resp);

					callback.onResult(resp.toBundle());
				}
			}
		} catch (RemoteException e) {
			WnsLogger.info("WnsBinder", "透传回调远端异常", e);
		}
	}

	@Override
	public void onError(long cmdSeq, int errorCode, String errorMsg) {
		RemoteCallback callback = this.callback;
		try {
			if (callback != null) {
				TransferResult resp = new TransferResult();
				resp.setWnsCode(errorCode);
				resp.setBusiBuff(null);
				resp.setBizCode(0);
				resp.setErrorMsg(errorMsg);
				resp.setFromCache(false);
				resp.setSuccess(false);

				WnsLogger.warn("WnsBinder", "END Transfer(F) => " + resp);

				callback.onResult(resp.toBundle());
			}
		} catch (RemoteException e) {
			WnsLogger.info("WnsBinder", "透传回调远端异常", e);
		}
	}
}
