/*
 * Keeps one lazily made instance and a static application context. init always overwrites
 * appContext, while initPrefs sets it only when it is still null, so a later init wins over an
 * earlier initPrefs.
 */
package com.tencent.miniqqmusic.basic.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The music library's settings store, and the application context the library works with.
 */
public class PreferencesManager {
	public static Context appContext;
	private static PreferencesManager instance;
	private SharedPreferences prefs;

	public static synchronized void init(Context context) {
		appContext = context.getApplicationContext();
		if (instance == null) {
			instance = new PreferencesManager();
		}
	}

	public static synchronized PreferencesManager getInstance() {
		if (instance == null) {
			instance = new PreferencesManager();
		}
		return instance;
	}

	public void initPrefs(Context context) {
		if (appContext == null) {
			appContext = context.getApplicationContext();
		}
		// Uses the given context, not appContext, to open the miniqqmusic file.
		prefs = context.getSharedPreferences("miniqqmusic", Context.MODE_PRIVATE);
	}
}
