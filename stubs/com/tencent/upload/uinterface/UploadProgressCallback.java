// Stand-in for the upload SDK's progress listener (com.tencent.upload.uinterface.UploadProgressCallback).
package com.tencent.upload.uinterface;

public interface UploadProgressCallback {
	void onProgress(BaseUploadTask task, long totalSize, long recvDataSize);
}
