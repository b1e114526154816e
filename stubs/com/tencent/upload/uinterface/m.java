// Stand-in for the upload SDK's result callback (shrunk name com.tencent.upload.uinterface.m):
// progress, success, error and state of one task.
package com.tencent.upload.uinterface;

public interface m {
	/** Progress: total and received bytes. */
	void a(b_2 task, long totalSize, long recvDataSize);

	/** Success with the result object. */
	void a(b_2 task, Object result);

	/** Failure with code and message. */
	void a(b_2 task, int errorCode, String errorMsg);

	/** State change. */
	void a(b_2 task, int state);
}
