/*
 * Opens the private preferences file named qqplayer; Android returns the same instance for that
 * name within the process.
 */
package com.tencent.miniqqmusic.basic.audio;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The player service's own settings (play mode).
 */
class PlayerPrefs {
	static SharedPreferences getPlayerPrefs(Context context) {
		return context.getSharedPreferences("qqplayer", Context.MODE_PRIVATE);
	}
}
