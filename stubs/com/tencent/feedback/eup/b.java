// Stand-in for the crash report SDK's crash listener (shrunk name com.tencent.feedback.eup.b).
package com.tencent.feedback.eup;

public interface b {
	/** A native crash. */
	void a(int arg0, int arg1, String msg);

	/** A Java crash happened on thread. */
	void a(Thread thread, Throwable crash);

	/** The crash has been handled; true lets the previous handler run. */
	boolean b(Thread thread, Throwable crash);

	/** Extra bytes to keep with the report. */
	byte[] a();

	/** Extra text (version info) to keep with the report. */
	String b();
}
