// Stand-in for the upload SDK's result callback under its full name (com.tencent.upload.uinterface.UploadTaskCallback).
// The app's callbacks take the task as UploadTask or as BaseUploadTask; the service calls the shrunk
// m methods, which reach the UploadTask form, which by default reaches the BaseUploadTask form.
package com.tencent.upload.uinterface;

public interface UploadTaskCallback extends m {

	default void onUploadProgress(BaseUploadTask task, long totalSize, long recvDataSize) {
	}

	default void onUploadSucceed(BaseUploadTask task, Object result) {
	}

	default void onUploadError(BaseUploadTask task, int errorCode, String errorMsg) {
	}

	default void onUploadStateChange(BaseUploadTask task, int state) {
	}

	default void onUploadProgress(UploadTask task, long totalSize, long recvDataSize) {
		onUploadProgress((BaseUploadTask) task, totalSize, recvDataSize);
	}

	default void onUploadSucceed(UploadTask task, Object result) {
		onUploadSucceed((BaseUploadTask) task, result);
	}

	default void onUploadError(UploadTask task, int errorCode, String errorMsg) {
		onUploadError((BaseUploadTask) task, errorCode, errorMsg);
	}

	default void onUploadStateChange(UploadTask task, int state) {
		onUploadStateChange((BaseUploadTask) task, state);
	}

	@Override
	default void a(b_2 task, long totalSize, long recvDataSize) {
		onUploadProgress((UploadTask) task, totalSize, recvDataSize);
	}

	@Override
	default void a(b_2 task, Object result) {
		onUploadSucceed((UploadTask) task, result);
	}

	@Override
	default void a(b_2 task, int errorCode, String errorMsg) {
		onUploadError((UploadTask) task, errorCode, errorMsg);
	}

	@Override
	default void a(b_2 task, int state) {
		onUploadStateChange((UploadTask) task, state);
	}
}
