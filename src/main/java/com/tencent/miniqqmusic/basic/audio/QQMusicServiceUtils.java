/*
 * Holds the bound player service in a static field, together with the connection used to bind it.
 * bindToService starts and binds the service, and unbindFromService undoes the binding. playPath
 * goes through playerService, so it does nothing until that field is set. The format helpers turn
 * millisecond times into text.
 */
package com.tencent.miniqqmusic.basic.audio;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.RemoteException;

import com.tencent.miniqqmusic.basic.log.Logger;
import com.tencent.miniqqmusic.basic.pojo.SongInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The bound player service and helpers around it.
 */
public class QQMusicServiceUtils {
	/** Set once the player service is bound, null before. */
	public static IQQPlayerService playerService;
	/** The list type songs are played under: 4, a list of web songs (1 and 3 hold local files only). */
	public static int defaultListType = 4;
	private static ServiceConnection connection;

	public static boolean bindToService(Context context, ServiceConnection serviceConnection) {
		connection = serviceConnection;
		Intent intent = new Intent(context, QQPlayerService.class);
		// Starting the service before binding keeps it alive after the last unbind, until it stops
		// itself.
		context.startService(intent);
		return context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
	}

	public static void unbindFromService(Context context) {
		if (connection != null) {
			// Only the connection from the latest bindToService is unbound; a second call does
			// nothing, because the field has been cleared.
			context.unbindService(connection);
			connection = null;
		}
		playerService = null;
	}

	/**
	 * Puts the song at the url (a web address or a local path) as the one-song play list.
	 */
	public static void playPath(String url) {
		if (playerService == null || url == null) {
			return;
		}
		// The id is the url's hash, so the same url always gives the same id.
		SongInfo song = new SongInfo(8, url.hashCode());
		song.path = url;
		// where the players read the url from: the album name (UrlPlayer online, OnlinePlayer on Wi-Fi), else the mid
		song.setAlbumName(url);
		song.setMid(url);
		Bundle extras = new Bundle();
		extras.putInt("playListType", defaultListType);
		extras.putInt("playAction", 11);
		try {
			playerService.playSongs(new SongInfo[] {song}, 0, extras);
		} catch (RemoteException e) {
			Logger.error("QQMusicServiceUtils", e.toString());
		}
	}

	/**
	 * Milliseconds as m:ss, e.g. 97755 gives 1:37.
	 */
	public static String formatTime(long millis) {
		long seconds = millis / 1000L;
		// Minutes are not capped at 60: 3725000 ms is 3725 s, printed as 62:05.
		return String.format(Locale.US, "%d:%02d", seconds / 60L, seconds % 60L);
	}

	/**
	 * Milliseconds formatted with a SimpleDateFormat pattern, in UTC; the plain m:ss form when the
	 * pattern is not valid.
	 */
	public static String formatTimeWithPattern(long millis, String pattern) {
		try {
			// A bad pattern throws IllegalArgumentException, caught below. UTC keeps a duration
			// from being shifted by the device's time zone, e.g. 97755 with mm:ss gives 01:37.
			SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
			format.setTimeZone(TimeZone.getTimeZone("UTC"));
			return format.format(new Date(millis));
		} catch (IllegalArgumentException e) {
			return formatTime(millis);
		}
	}
}
