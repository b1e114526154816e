/*
 * Picks one concrete player per song and holds it in the player field. play() stops any previous
 * player and uses a LocalPlayer when the song's file path names an existing file; otherwise it
 * uses a UrlPlayer or an OnlinePlayer, chosen by the MusicManager's player type. The other public
 * methods forward to the current player, or return fixed defaults while no player exists.
 */
package com.tencent.miniqqmusic.basic.audio;

import android.content.Context;

import com.tencent.miniqqmusic.MusicManager;
import com.tencent.miniqqmusic.basic.config.MiniQQMusicConfig;
import com.tencent.miniqqmusic.basic.log.Logger;
import com.tencent.miniqqmusic.basic.pojo.SongInfo;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

public class AudioPlayer {
	/**
	 * Shared by all instances and keyed by song id. A true value makes play() skip the local file
	 * for that song, and each network start stores false for it.
	 */
	public static ConcurrentHashMap<Long, Boolean> songUseFlags = new ConcurrentHashMap<Long, Boolean>();

	private PlayerCallback callback = null;
	private AbstractPlayer player = null;

	public AudioPlayer(PlayerCallback callback) {
		this.callback = callback;
	}

	/**
	 * Returns the new player's isReady() result. A null song returns false and leaves the current
	 * player untouched. Any Throwable is logged, sent to the callback as event (2, -1) and turned
	 * into false.
	 */
	public boolean play(Context context, SongInfo song, int type) {
		boolean ret = false;
		Logger.info("MINIQQMUSIC_TIMESTAMP","init: "+MiniQQMusicConfig.getElapsedTime());
		try {
			if (null != song) {
				if (null != player) {
					player.stopPlayer(true);
					System.gc();
				}
				boolean useLocalPlayer = false;
				String file = song.getValidFilePath();
				if (null != file && 0 < file.trim().length()) {
					useLocalPlayer = new File(file).exists();
					// A path that does not exist on disk is blanked on the song object itself.
					if (!useLocalPlayer) {
						song.setFilePath("");
					}
				}
				Boolean use = songUseFlags.get(song.getSongId());
				if (null != use && true == use) {
					useLocalPlayer = false;
				}
				Logger.info("AudioPlayer", "useLocalPlayer="+useLocalPlayer);
				if (useLocalPlayer) {
					player = new LocalPlayer(context, song, callback);
				} else {
					songUseFlags.put(song.getSongId(), false);
					if (MusicManager.getInstance().getPlayerType() == UrlPlayerType.USE_URL_PLAYER) {
						player = new UrlPlayer(context, song, callback);
					} else {
						player = new OnlinePlayer(context, song, callback);
						((OnlinePlayer) player).setSeeking(2 == type);
					}
					if (null != player) {
						Logger.info("AudioPlayer", "use network player type : "+player.getClass().getSimpleName());
					}
				}
				ret = null != player ? player.isReady() : false;
			}
		} catch (Throwable e) {
			Logger.error("AudioPlayer", e);
			ret = false;
			if (null != callback) {
				callback.onPlayerEvent(2, -1);
			}
		}
		return ret;
	}

	public void release() {
		if (null != player) {
			// Nulling the field makes every getter below fall back to its default, such as 3 from
			// getState() and 0 from the time and size getters.
			player.stopPlayer(false);
			player = null;
		}
	}

	public void pause() {
		if (null != player) {
			player.play();
		}
	}

	public void setMuted(boolean mute) {
		if (null != player) {
			player.stopPlayer(mute);
		}
	}

	public void resume() {
		if (null != player) {
			player.pause();
		}
	}

	public void stop() {
		if (null != player) {
			player.release();
		}
	}

	public int getState() {
		return null != player ? player.getPlayStateValue() : 3;
	}

	public boolean isPlaying() {
		return null != player ? player.isSeekable() : false;
	}

	public long getDuration() {
		return null != player ? player.getDuration() : 0;
	}

	public long getPosition() {
		return null != player ? player.getCurrentPosition() : 0;
	}

	public String getBufferPercent() {
		return null != player ? player.getPercentText() : "0%";
	}

	public long getPositionAt(int percent) {
		return null != player ? player.getPositionAt(percent) : 0;
	}

	public long getBufferedSize() {
		return null != player ? player.getBufferPosition() : 0;
	}

	public long getDownloadedSize() {
		return null != player ? player.getTotalTime() : 0;
	}

}
