/*
 * Runs a given Runnable in whatever way the implementation chooses.
 */
package com.tencent.miniqqmusic.basic.proxy;

public interface TaskExecutor {
	void execute(Runnable run);
}
