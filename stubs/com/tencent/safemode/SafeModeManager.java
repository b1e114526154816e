// Stand-in for the safe-mode library's crash record (com.tencent.safemode.SafeModeManager): keeps
// the times of crashes that come within `window` ms of each other, until reset.
package com.tencent.safemode;

import java.util.ArrayList;
import java.util.List;

public class SafeModeManager {
	private static final SafeModeManager instance = new SafeModeManager();

	private final List<Long> crashTimes = new ArrayList<Long>();
	private volatile int threshold = 3;
	private volatile long window = 60 * 1000L;

	public static SafeModeManager getInstance() {
		return instance;
	}

	public synchronized void onCrash(long time, SafeModeConst.CrashType type) {
		crashTimes.add(Long.valueOf(time));
		while (!crashTimes.isEmpty() && time - crashTimes.get(0).longValue() > window) {
			crashTimes.remove(0);
		}
	}

	public synchronized void reset() {
		crashTimes.clear();
	}

	void configure(int threshold, long window) {
		if (threshold > 0) {
			this.threshold = threshold;
		}
		if (window > 0) {
			this.window = window;
		}
	}
}
