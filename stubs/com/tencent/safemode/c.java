// Stand-in for the safe-mode library's controller (shrunk name com.tencent.safemode.c): a() the
// instance; a(config) takes the "SafeMode" section of the server configuration (CrashCount,
// CrashInterval), b() clears the crash record once the app's service runs again.
package com.tencent.safemode;

import java.util.Map;

public class c {
	private static final c instance = new c();

	public static c a() {
		return instance;
	}

	public void a(Map<String, Map<String, Object>> config) {
		if (config == null) {
			return;
		}
		Map<String, Object> section = config.get("SafeMode");
		if (section != null) {
			SafeModeManager.getInstance().configure(toInt(section.get("CrashCount")), toInt(section.get("CrashInterval")));
		}
	}

	public void b() {
		SafeModeManager.getInstance().reset();
	}

	private static int toInt(Object value) {
		if (value instanceof Number) {
			return ((Number) value).intValue();
		}
		try {
			return value == null ? 0 : Integer.parseInt(value.toString());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
