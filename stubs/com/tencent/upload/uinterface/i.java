// Stand-in for the upload SDK's report hook (shrunk name com.tencent.upload.uinterface.i), which the
// app implements; the service calls a(record) after each task.
package com.tencent.upload.uinterface;

public interface i {
	void a();

	void a(int code, String first, String second, int extra);

	void a(o report);
}
