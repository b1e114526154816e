// Stand-in for the WNS SDK's log files (com.tencent.wns.client.ClientLogs): the primary log holds what
// the app writes through WnsClientLog, the secondary log what the WNS client stand-in itself does. Both
// live in <files>/log (client.log, service.log) and are also written to logcat.
package com.tencent.wns.client;

import android.content.Context;
import android.util.Log;

import com.tencent.base.BaseApp;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.Date;
import java.util.Locale;

public final class ClientLogs {
	static final String PRIMARY = "client.log";
	static final String SECONDARY = "service.log";
	static final String MERGED = "merged.log";

	private static final StringBuilder primaryBuffer = new StringBuilder();
	private static final StringBuilder secondaryBuffer = new StringBuilder();
	private static final int FLUSH_AT = 8 * 1024;

	private ClientLogs() {
	}

	/** The last lines of the primary log. */
	public static BufferedReader openPrimaryLog(int lines) {
		return open(PRIMARY, primaryBuffer, lines);
	}

	/** The last lines of the secondary log. */
	public static BufferedReader openSecondaryLog(int lines) {
		return open(SECONDARY, secondaryBuffer, lines);
	}

	static void primary(String level, String tag, String msg) {
		append(PRIMARY, primaryBuffer, level, tag, msg);
	}

	static void service(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
		append(SECONDARY, secondaryBuffer, "I", tag, msg);
	}

	public static File dir() {
		Context context = BaseApp.getContext();
		if (context == null) {
			return null;
		}
		File dir = new File(context.getFilesDir(), "log");
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir;
	}

	private static void append(String name, StringBuilder buffer, String level, String tag, String msg) {
		String time = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
		synchronized (buffer) {
			buffer.append(time).append(' ').append(level).append('/').append(tag).append(": ").append(msg).append('\n');
			if (buffer.length() >= FLUSH_AT) {
				write(name, buffer);
			}
		}
	}

	public static void flush() {
		synchronized (primaryBuffer) {
			write(PRIMARY, primaryBuffer);
		}
		synchronized (secondaryBuffer) {
			write(SECONDARY, secondaryBuffer);
		}
	}

	private static void write(String name, StringBuilder buffer) {
		File dir = dir();
		if (dir == null || buffer.length() == 0) {
			return;
		}
		try {
			Writer out = new OutputStreamWriter(new FileOutputStream(new File(dir, name), true), "UTF-8");
			try {
				out.write(buffer.toString());
			} finally {
				out.close();
			}
			buffer.setLength(0);
		} catch (IOException e) {
			Log.w("ClientLogs", "cannot write " + name, e);
		}
	}

	static void clear(String name) {
		StringBuilder buffer = PRIMARY.equals(name) ? primaryBuffer : secondaryBuffer;
		synchronized (buffer) {
			buffer.setLength(0);
			File dir = dir();
			if (dir != null) {
				new File(dir, name).delete();
			}
		}
	}

	private static BufferedReader open(String name, StringBuilder buffer, int lines) {
		synchronized (buffer) {
			write(name, buffer);
			ArrayDeque<String> tail = new ArrayDeque<String>();
			File dir = dir();
			File file = dir == null ? null : new File(dir, name);
			if (file != null && file.exists()) {
				try {
					BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
					try {
						String line;
						while ((line = in.readLine()) != null) {
							tail.addLast(line);
							if (lines > 0 && tail.size() > lines) {
								tail.removeFirst();
							}
						}
					} finally {
						in.close();
					}
				} catch (IOException e) {
					Log.w("ClientLogs", "cannot read " + name, e);
				}
			}
			StringBuilder sb = new StringBuilder();
			for (String line : tail) {
				sb.append(line).append('\n');
			}
			return new BufferedReader(new StringReader(sb.toString()));
		}
	}
}
