// Stand-in for the upload SDK's log hook (shrunk name com.tencent.upload.uinterface.h): a(tag, err)
// warn with error, a(tag, msg) verbose, a(tag, msg, err) warn, b(tag, msg) debug, b(tag, msg, err)
// error, c info, d warn, e error.
package com.tencent.upload.uinterface;

public interface h {
	int a(String tag, Throwable err);

	int a(String tag, String msg);

	int a(String tag, String msg, Throwable err);

	int b(String tag, String msg);

	int b(String tag, String msg, Throwable err);

	int c(String tag, String msg);

	int d(String tag, String msg);

	int e(String tag, String msg);
}
