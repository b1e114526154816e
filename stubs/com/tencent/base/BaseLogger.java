// Stand-in for the base library's logger hook (com.tencent.base.BaseLogger): where base-layer log lines go.
package com.tencent.base;

public interface BaseLogger {
	int getLevel();

	void print(String message);

	void info(String tag, String message);

	void error(String tag, String message);
}
