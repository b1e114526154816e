// Stand-in for the safe-mode library's constants (com.tencent.safemode.SafeModeConst).
package com.tencent.safemode;

public final class SafeModeConst {

	private SafeModeConst() {
	}

	public enum CrashType {
		JAVA_CRASH, NATIVE_CRASH
	}
}
