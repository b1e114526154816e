// Stand-in for the crash report SDK's entry (shrunk name com.tencent.feedback.eup.c): installs an
// uncaught-exception handler that tells the crash listener, keeps a text record of each crash in
// <files>/crash (at most the configured count) and then hands the crash to the previous handler.
// Nothing is uploaded.
package com.tencent.feedback.eup;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Arrays;

public final class c {
	private static volatile String userId;
	private static volatile String nativeDir;

	private c() {
	}

	public static void a(Context context, final b listener, com.tencent.feedback.b.b uploadListener, boolean debug, final d config) {
		final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			@Override
			public void uncaughtException(Thread thread, Throwable crash) {
				boolean passOn = true;
				try {
					if (listener != null) {
						listener.a(thread, crash);
					}
					if (config == null || config.storeCrash) {
						store(app, thread, crash, listener, config == null ? 10 : config.maxStored);
					}
					if (listener != null) {
						passOn = listener.b(thread, crash);
					}
				} catch (Throwable ignored) {
					// the crash itself goes on below
				}
				if (passOn && previous != null) {
					previous.uncaughtException(thread, crash);
				}
			}
		});
	}

	/** Where native crash records go; recorded only, nothing native is installed. */
	public static void a(Context context, String dir, boolean enable) {
		nativeDir = enable ? dir : null;
	}

	public static void a(Context context, String id) {
		userId = id;
	}

	private static void store(Context context, Thread thread, Throwable crash, b listener, int keep) {
		File dir = new File(context.getFilesDir(), "crash");
		if (!dir.exists() && !dir.mkdirs()) {
			return;
		}
		try {
			Writer out = new OutputStreamWriter(new FileOutputStream(new File(dir, "crash_" + System.currentTimeMillis() + ".txt")), "UTF-8");
			try {
				out.write("user: " + userId + "\nthread: " + thread.getName() + "\n");
				String extra = listener == null ? null : listener.b();
				if (extra != null) {
					out.write(extra);
				}
				out.write(Log.getStackTraceString(crash));
			} finally {
				out.close();
			}
		} catch (Exception e) {
			return;
		}
		File[] files = dir.listFiles();
		if (files != null && keep > 0 && files.length > keep) {
			Arrays.sort(files);
			for (int i = 0; i < files.length - keep; i++) {
				files[i].delete();
			}
		}
	}
}
