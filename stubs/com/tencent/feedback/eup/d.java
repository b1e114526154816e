// Stand-in for the crash report SDK's settings (shrunk name com.tencent.feedback.eup.d).
package com.tencent.feedback.eup;

public class d {
	boolean storeCrash;
	boolean uploadOnWifiOnly;
	int maxStored = 10;
	int maxUploadPerDay;
	int maxLogLines;
	int maxLogSize;
	int logSize;

	/** Keep crash records. */
	public void a(boolean value) {
		storeCrash = value;
	}

	public void d(boolean value) {
		uploadOnWifiOnly = value;
	}

	/** Records kept. */
	public void a(int value) {
		maxStored = value;
	}

	public void b(int value) {
		maxUploadPerDay = value;
	}

	public void c(int value) {
		maxLogLines = value;
	}

	public void e(int value) {
		logSize = value;
	}

	public void f(int value) {
		maxLogSize = value;
	}
}
