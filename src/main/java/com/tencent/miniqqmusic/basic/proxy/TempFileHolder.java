/*
 * A list of files that clear() deletes before emptying the list; Factory makes a fresh holder each
 * time. A failed delete is not retried or reported.
 */
package com.tencent.miniqqmusic.basic.proxy;

import java.io.File;
import java.util.ArrayList;

/**
 * Temporary files of one connection, removed when it ends.
 */
class TempFileHolder {
	private final ArrayList<File> files = new ArrayList<File>();

	void clear() {
		for (File file : files) {
			file.delete();
		}
		files.clear();
	}

	static class Factory {
		TempFileHolder create() {
			return new TempFileHolder();
		}
	}
}
