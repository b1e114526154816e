// Stand-in for the WNS SDK's log maintenance helper (shrunk name com.tencent.wns.client.b): merge the
// logs of a time span into one file, and clear the primary (i) and secondary (j) logs.
package com.tencent.wns.client;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

public final class b {

	private b() {
	}

	/**
	 * Writes both logs into <files>/log/merged.log and returns that file (null without an app
	 * context). The lines carry no year, so the span only names the request; all kept lines are merged.
	 */
	public static File a(long endTime, long span) {
		File dir = ClientLogs.dir();
		if (dir == null) {
			return null;
		}
		File merged = new File(dir, ClientLogs.MERGED);
		try {
			Writer out = new OutputStreamWriter(new FileOutputStream(merged, false), "UTF-8");
			try {
				copy(ClientLogs.openPrimaryLog(0), out);
				copy(ClientLogs.openSecondaryLog(0), out);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			return null;
		}
		return merged;
	}

	private static void copy(BufferedReader in, Writer out) throws IOException {
		String line;
		while ((line = in.readLine()) != null) {
			out.write(line);
			out.write('\n');
		}
	}

	public static void i() {
		ClientLogs.clear(ClientLogs.PRIMARY);
	}

	public static void j() {
		ClientLogs.clear(ClientLogs.SECONDARY);
	}
}
