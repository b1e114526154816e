/*
 * Stores guid and uin in the private preferences file miniqqmusic_session; update opens the file
 * itself when load was not called first.
 */
package com.tencent.miniqqmusic.basic.component;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.miniqqmusic.basic.session.SessionInfo;

/**
 * Keeps the session's ids across runs: load opens the store, update writes the session's guid and
 * uin.
 */
public class ComponentHelper {
	private final Context context;
	private SharedPreferences prefs;

	public ComponentHelper(Context context) {
		// Keeps the application context, so no Activity is held.
		this.context = context.getApplicationContext();
	}

	public void load() {
		prefs = context.getSharedPreferences("miniqqmusic_session", Context.MODE_PRIVATE);
	}

	public void update(SessionInfo info) {
		if (prefs == null) {
			load();
		}
		// apply writes in the background; a null guid or uin removes that key instead of storing
		// it.
		prefs.edit().putString("guid", info.getGuid()).putString("uin", info.getUin()).apply();
	}
}
