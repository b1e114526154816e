// Stand-in for the WNS SDK's service-side upload listener (com.tencent.wns.service.upload.UploadListener).
package com.tencent.wns.service.upload;

public interface UploadListener {
	void onUploadFinished(boolean isSucc);
}
