// Stand-in for the WNS SDK's service-side transfer listener (com.tencent.wns.data.protocol.TransferListener).
package com.tencent.wns.data.protocol;

public interface TransferListener {
	void onDataReceived(long cmdSeq, boolean fromCache, byte[] rspData);

	void onSuccess(long cmdSeq, int rspCode, Object rspData, boolean fromCache);

	void onError(long cmdSeq, int errorCode, String errorMsg);
}
