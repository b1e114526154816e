// Stand-in for the upload SDK's log (com.tencent.upload.log.UploadLog): lines go to the log adapter the
// app gave UploadService.init, else to logcat.
package com.tencent.upload.log;

import android.util.Log;

import com.tencent.upload.uinterface.UploadService;
import com.tencent.upload.uinterface.h;

public final class UploadLog {

	private UploadLog() {
	}

	public static void info(String tag, String msg) {
		h log = UploadService.getInstance().getLog();
		if (log != null) {
			log.c(tag, msg);
		} else {
			Log.i(tag, String.valueOf(msg));
		}
	}

	public static void error(String tag, String msg) {
		h log = UploadService.getInstance().getLog();
		if (log != null) {
			log.e(tag, msg);
		} else {
			Log.e(tag, String.valueOf(msg));
		}
	}

	public static void error(String tag, Throwable err) {
		h log = UploadService.getInstance().getLog();
		if (log != null) {
			log.b(tag, String.valueOf(err), err);
		} else {
			Log.e(tag, String.valueOf(err), err);
		}
	}
}
