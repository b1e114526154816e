/*
 * Lazily created singleton that receives SongInfo from PlayerReceiver's metadata broadcasts.
 * PlayerServiceController.start resets it.
 */
package com.tencent.miniqqmusic.service;

import com.tencent.miniqqmusic.basic.pojo.SongInfo;

public class SongHandler {

	private static SongHandler instance;
	private boolean enabled = true;
	private final Object lock = new Object();

	private SongHandler() {
	}

	public static synchronized SongHandler getInstance() {
		if (instance == null) {
			instance = new SongHandler();
			// initialize runs once, right after construction, inside the synchronized getInstance.
			instance.initialize();
		}
		return instance;
	}

	public static void resetInstance() {
		// The next getInstance call builds and initializes a new handler.
		instance = null;
	}

	private void initialize() {
	}

	public void onSongChanged(SongInfo song) {
	}
}
