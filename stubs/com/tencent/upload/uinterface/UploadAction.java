// Stand-in for the upload SDK's upload action (com.tencent.upload.uinterface.UploadAction): sends one
// task. The service stores the file, then hands the server's answer to onResponse. uploadCallback
// reports at most one outcome (success or error) per action.
package com.tencent.upload.uinterface;

public abstract class UploadAction {
	protected final b_2 uploadTask;
	protected final UploadTaskCallback uploadCallback;
	protected final boolean independentUpload;
	/** file:// URL of the stored copy, set by the service before onResponse. */
	protected String storedUrl;
	/** Business answer of the server for this upload, if any. */
	protected byte[] businessAnswer;
	protected int width;
	protected int height;

	protected UploadAction(b_2 task, boolean independentUpload) {
		this.uploadTask = task;
		this.independentUpload = independentUpload;
		this.uploadCallback = new Once(task == null ? null : task.uploadTaskCallback);
	}

	/** Builds the server's answer bytes for this action (the service calls it after storing). */
	protected abstract byte[] buildResponse();

	/** The server answered. */
	protected abstract void onResponse(byte[] data);

	void stored(String url, byte[] answer, int width, int height) {
		this.storedUrl = url;
		this.businessAnswer = answer;
		this.width = width;
		this.height = height;
	}

	/** Passes on to the task's callback, letting through only the first success or error. */
	private static final class Once implements UploadTaskCallback {
		private final m inner;
		volatile boolean done;

		Once(m inner) {
			this.inner = inner;
		}

		@Override
		public void onUploadProgress(BaseUploadTask task, long totalSize, long recvDataSize) {
			a((b_2) task, totalSize, recvDataSize);
		}

		@Override
		public void onUploadSucceed(BaseUploadTask task, Object result) {
			a((b_2) task, result);
		}

		@Override
		public void onUploadError(BaseUploadTask task, int errorCode, String errorMsg) {
			a((b_2) task, errorCode, errorMsg);
		}

		@Override
		public void onUploadStateChange(BaseUploadTask task, int state) {
			a((b_2) task, state);
		}

		@Override
		public void a(b_2 task, long totalSize, long recvDataSize) {
			if (inner != null && !done) {
				inner.a(task, totalSize, recvDataSize);
			}
		}

		@Override
		public void a(b_2 task, Object result) {
			synchronized (this) {
				if (done) {
					return;
				}
				done = true;
			}
			if (inner != null) {
				inner.a(task, result);
			}
		}

		@Override
		public void a(b_2 task, int errorCode, String errorMsg) {
			synchronized (this) {
				if (done) {
					return;
				}
				done = true;
			}
			if (inner != null) {
				inner.a(task, errorCode, errorMsg);
			}
		}

		@Override
		public void a(b_2 task, int state) {
			if (inner != null) {
				inner.a(task, state);
			}
		}
	}
}
