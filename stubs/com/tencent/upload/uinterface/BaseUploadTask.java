// Stand-in for the upload SDK's task base (com.tencent.upload.uinterface.BaseUploadTask): what every
// upload task carries (file, sign-in data, ids, business data, callbacks). The shrunk names UploadTask
// and b_2 stand below it; every task the app builds is a b_2.
package com.tencent.upload.uinterface;

import java.util.HashMap;

public abstract class BaseUploadTask {
	/** Result callback. */
	public m uploadTaskCallback;
	/** Extra progress listener. */
	public UploadProgressCallback progressListener;
	public HashMap<String, String> transferData;
	public boolean hasRetried;
	public String uploadFilePath;
	/** The path the file came from, when it was copied or converted before the upload. */
	public String originalPath;
	public String md5;
	public byte[] vLoginData;
	public byte[] vLoginKey;
	public byte[] b2Gt;
	public long iUin;
	public int iLoginType;
	public int flowId;
	public String sRefer;
	public String reportRefer;
	/** 0 normal, 1 upload only (committed later in a batch), 2 already uploaded. */
	public int preupload;
	public int iSync;
	public long iUploadTime;
	public int iBusiNessType;
	public byte[] vBusiNessData;

	public abstract n getUploadTaskType();

	/** The action that sends this task, or null for the service's plain file upload. */
	public UploadAction onCreateUploadAction(boolean independentUpload) {
		return null;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "[flowId=" + flowId + ", file=" + uploadFilePath + "]";
	}
}
