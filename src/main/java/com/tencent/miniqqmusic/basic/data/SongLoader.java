/*
 * Returns a new empty array on every call, never null, whatever the context and list name.
 */
package com.tencent.miniqqmusic.basic.data;

import android.content.Context;

import com.tencent.miniqqmusic.basic.pojo.SongInfo;

/**
 * The player's default song list. The app keeps no list of its own, so it is empty.
 */
public class SongLoader {
	public static SongInfo[] loadSongs(Context context, String listName) {
		return new SongInfo[0];
	}
}
