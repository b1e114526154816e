// Stand-in for the upload SDK's service under its shrunk name (com.tencent.upload.uinterface.l): a()
// is the one service instance; c(task) submits, a(task) tells whether a task can be submitted.
package com.tencent.upload.uinterface;

public class l extends UploadService {
	private static final l instance = new l();

	private l() {
	}

	public static l a() {
		return instance;
	}
}
