/*
 * Keeps one shared manager around the music library's player service, reached through getInstance.
 * Construction runs init, which configures MusicManager, registers stateReceiver for vkey-ready
 * and observes event 14 from the network engine. The control methods read
 * QQMusicServiceUtils.playerService on each call and skip their work when it is null or its song
 * list is empty, and every remote call catches RemoteException and falls back. Play-state changes
 * reach webCallback through PlayStateReceiver only after setMonitor(1) registers for them.
 */
package com.tencent.tin.music.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.RemoteException;

import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.EventSource;
import com.tencent.component.utils.event.Observer;
import com.tencent.component.utils.event.ThreadMode;
import com.tencent.miniqqmusic.MusicManager;
import com.tencent.miniqqmusic.basic.audio.IQQPlayerService;
import com.tencent.miniqqmusic.basic.audio.QQMusicServiceUtils;
import com.tencent.miniqqmusic.basic.audio.QQPlayerService;
import com.tencent.miniqqmusic.basic.audio.UrlPlayerType;
import com.tencent.miniqqmusic.basic.pojo.SongInfo;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.NetworkEngineNames;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.web.WebCallback;
import com.tencent.tin.wns.NetworkAgent.ConnectionStatus;
import com.tencent.tin.wns.NetworkEngine;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 音乐播放单例模式类，只初始化一次，释放音乐资源时需要调用release
 * 
 */
public class MusicPlayerManager implements Observer {

	final static String tag = MusicPlayerManager.class.getSimpleName();
	/**
	 * Set by getInstance before the singleton is first built; the constructor gets it through
	 * SingletonHolder, and release and setMonitor use it for stateReceiver.
	 */
	static Context appContext;
	private boolean initialized = false;

	/**
	 * Set through setWebCallback; PlayStateReceiver reads it on each play-state broadcast and
	 * skips the callback while it is null.
	 */
	WebCallback webCallback;

	/**
	 * One receiver serves both the vkey-ready registration in init and the play-state one in
	 * setMonitor, so release unregisters both with one call.
	 */
	private BroadcastReceiver stateReceiver = new PlayStateReceiver(this);

	MusicPlayerManager(Context context) {
		if (!initialized) {
			Logger.debug(tag, "init qqmusic service");
			init(context);
			initialized = true;
		}
	}

	/**
	 * 获取MusicPlayerManager的实例(单例模式)
	 */
	public static MusicPlayerManager getInstance() {
		// appContext must be set before SingletonHolder.instance is first read, since that read
		// runs SingletonHolder's class initialization, which passes appContext to the constructor;
		// in reverse order the first build would get null.
		appContext = AppContext.getApplication();
		MusicPlayerManager returnObj = SingletonHolder.instance;
		return returnObj;
	}

	public void setWebCallback(WebCallback webCallback) {
		this.webCallback = webCallback;
	}

	/**
	 * 初始化qq音乐
	 * 
	 * @param context
	 */
	private void init(Context context) {
		MusicManager.setIndex(60);
		MusicManager.getInstance().setPlayerType(UrlPlayerType.USE_URL_PLAYER);
		MusicManager.getInstance().setListener(new MusicPlayerListener(this));
		MusicManager.registerSongListener(new PlayerLogger(this));
		MusicManager.getInstance().init(context);

		IntentFilter filter = new IntentFilter();
		filter.addAction(QQPlayerService.VKEY_READY_ACTION);
		// Only vkey-ready is registered here, so play-state broadcasts go unheard until
		// setMonitor(1) adds a second registration.
		context.registerReceiver(stateReceiver, filter);

		// 14: 网络连接状态变化事件
		EventCenter.instance.addObserver(
				this,
				new EventSource(NetworkEngineNames.networkEngineClassName, NetworkEngine.getInstance()), ThreadMode.MainThread, new int[] { 14 });

	}

	/**
	 * 释放资源
	 */
	public void release() {
		// release acts only while initialized is true and then clears it, so a second call does
		// nothing.
		if (initialized) {
			appContext.unregisterReceiver(stateReceiver);
			MusicManager.getInstance().release();
			initialized = false;
		}
	}

	/**
	 * 播放音乐
	 */
	public void playMusic(String url) {
		Logger.debug(tag, "play Music, url:" + url);

		// playPath runs before any check; the explicit play() below follows only when the service
		// exists and its song list is non-empty.
		QQMusicServiceUtils.playPath(url);
		try {
			IQQPlayerService iqqPlayerService = QQMusicServiceUtils.playerService;
			if (iqqPlayerService != null) {
				SongInfo[] playList = iqqPlayerService.getSongList();
				if (playList == null || playList.length == 0) {
					Logger.debug(tag, "playMusic list null or length 0");
					return;
				}
				QQMusicServiceUtils.playerService.play();
			}
		} catch (RemoteException e) {
			Logger.error(tag, e.toString());
		}

	}

	/**
	 * 暂停播放
	 */
	public void pauseMusic() {
		Logger.debug(tag, "pause Music");

		try {
			IQQPlayerService iqqPlayerService = QQMusicServiceUtils.playerService;
			if (iqqPlayerService != null) {
				SongInfo[] playList = iqqPlayerService.getSongList();
				if (playList == null || playList.length == 0) {
					Logger.debug(tag, "pauseMusic list null or length 0");
					return;
				}
				// pause is sent only while playing, so pausing a player that is already paused or
				// stopped makes no remote call.
				if (iqqPlayerService.isPlaying()) {
					iqqPlayerService.pause();
				}
			}
		} catch (RemoteException e) {
			Logger.error(tag, e.toString());
		}
	}

	/**
	 * 恢复播放
	 */
	public void resumeMusic() {
		Logger.debug(tag, "resume Music");

		try {
			IQQPlayerService iqqPlayerService = QQMusicServiceUtils.playerService;
			if (iqqPlayerService != null) {
				SongInfo[] playList = iqqPlayerService.getSongList();
				if (playList == null || playList.length == 0) {
					Logger.debug(tag, "resumeMusic list null or length 0");
					return;
				}
				if (!iqqPlayerService.isPlaying()) {
					// State 1 is what stateToString calls paused, so a paused track resumes in
					// place; any other non-playing state, such as 2 or 3 (stop), starts again with
					// play().
					if (iqqPlayerService.getPlayState() == 1) {
						iqqPlayerService.resume();
					} else {
						iqqPlayerService.play();
					}
				}
			}
		} catch (RemoteException e) {
			Logger.error(tag, e.toString());
		}
	}

	/**
	 * 停止播放
	 */
	public void stopMusic() {
		Logger.debug(tag, "stop Music");

		try {
			IQQPlayerService iqqPlayerService = QQMusicServiceUtils.playerService;
			if (iqqPlayerService != null) {
				SongInfo[] playList = iqqPlayerService.getSongList();
				if (playList == null || playList.length == 0) {
					Logger.debug(tag, "stopMusic list null or length 0");
					return;
				}
				iqqPlayerService.stop();
			}
		} catch (RemoteException e) {
			Logger.error(tag, e.toString());
		}
	}

	/**
	 * 获取音乐播放状态
	 */
	public boolean isMusicPlaying() {
		boolean ret = false;

		try {
			IQQPlayerService iqqPlayerService = QQMusicServiceUtils.playerService;
			if (iqqPlayerService != null) {
				SongInfo[] playList = iqqPlayerService.getSongList();
				if (playList == null || playList.length == 0) {
					Logger.debug(tag, "isMusicPlaying list null or length 0");
					return ret;
				}
				ret = iqqPlayerService.isPlaying();
			}
		} catch (RemoteException e) {
			Logger.error(tag, e.toString());
		}

		return ret;
	}

	/**
	 * 设置监控服务
	 * 
	 * @param flag
	 *            0-->关闭监控 1-->打开监控
	 */
	public void setMonitor(int flag) {
		// Flag 0 only logs and values other than 0 and 1 do nothing; flag 1 registers
		// stateReceiver a second time with a play-state filter.
		if (flag == 0) {
			Logger.debug(tag, "关闭监控");
		} else if (flag == 1) {
			Logger.debug(tag, "打开监控");
			IntentFilter filter = new IntentFilter();
			filter.addAction(QQPlayerService.PLAY_STATE_CHANGED_ACTION);
			appContext.registerReceiver(stateReceiver, filter);
		}
	}

	/**
	 * 获取当前音乐播放的长度
	 */
	public static long getCurrentPosition() {
		// Returns the playback position capped at the duration: position 30000 with duration 200000
		// gives 30000, position 250000 gives 200000. Returns -1 when there is no service or the call
		// fails.
		if (QQMusicServiceUtils.playerService == null) {
			return -1;
		}
		long current = 0;
		long position = 0;
		try {
			current = QQMusicServiceUtils.playerService.getCurrentPosition();
			position = QQMusicServiceUtils.playerService.getDuration();
			// A negative duration counts as 0, so duration -5 with position 100 gives 0, since 100
			// is not at most 0.
			if (position < 0) {
				position = 0;
			}
			if (current <= position) {
				position = current;
			}

		} catch (RemoteException e) {
			e.printStackTrace();
			position = -1;
		}

		return position;
	}

	/**
	 * 获取当前播放状态
	 * 
	 */
	public static int getPlayState() {
		try {
			if (QQMusicServiceUtils.playerService != null) {
				return QQMusicServiceUtils.playerService.getPlayState();
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		// 2 is the fallback for a missing service or a failed call, and stateToString reports it
		// as stop.
		return 2;
	}

	/**
	 * 获取当前音乐的总长度
	 */
	public static long getDuration() {
		if (QQMusicServiceUtils.playerService == null) {
			return -1;
		}
		long duration = 0;
		try {
			duration = QQMusicServiceUtils.playerService.getDuration();
			// There is no capping here: a duration of -3 becomes 0, while -1 still means no
			// service or a failed call.
			if (duration < 0) {
				duration = 0;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			duration = -1;
		}
		return duration;
	}

	/**
	 * Null when the service is missing or the call throws, and getPlayInfo treats null as no
	 * current song.
	 */
	public static SongInfo getCurrentSong() {
		SongInfo song = null;
		if (QQMusicServiceUtils.playerService != null) {
			try {
				song = QQMusicServiceUtils.playerService.getCurrentSong();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}

		return song;
	}

	/**
	 * Codes 2 and 3 both give stop and 4 and 5 both give buffering; any other code, such as -1,
	 * gives unknow. PlayStateReceiver passes these strings to webCallback.
	 */
	public static final String stateToString(int state) {
		switch (state) {
		case 0:
			return "playing";
		case 1:
			return "paused";
		case 2:
		case 3:
			return "stop";
		case 4:
		case 5:
			return "buffering";
		default:
			return "unknow";
		}
	}

	/**
	 * Returns null, not an empty object, when no song is current or a put fails; state, total and
	 * curr come from separate service queries.
	 */
	public JSONObject getPlayInfo() {
		JSONObject result = null;

		try {
			result = new JSONObject();
			SongInfo songInfo = getCurrentSong();
			if (songInfo != null) {
				result.put("name", songInfo.getTitle());
				result.put("singer", songInfo.getArtist());
				result.put("songId", songInfo.getSongId());
				// singerId, cover and playType are fixed values, not taken from the song.
				result.put("singerId", 0);
				result.put("type", songInfo.getType());
				result.put("state", stateToString(getPlayState()));
				result.put("total", getDuration());
				result.put("curr", getCurrentPosition());
				result.put("cover", "");
				result.put("playType", 2);
			} else {
				result = null;
			}
		} catch (JSONException e) {
			result = null;
			Logger.error(tag, e.toString());
		}

		return result;
	}

	@Override
	public void onEventAsync(Event event) {

	}

	@Override
	public void onEventBackgroundThread(Event event) {

	}

	@Override
	public void onEventMainThread(Event event) {
		if (event.source.getName().equals(NetworkEngineNames.networkEngineClassName)) {
			onConnectionEvent(event);
		}

	}

	@Override
	public void onEventPostThread(Event event) {

	}

	private void onConnectionEvent(Event event) {

		Object[] params = (Object[]) event.params;
		if (params == null) {
			return;
		}

		if (14 == event.what) {
			// Both slots must be non-null, even though only params[0], the ConnectionStatus, is
			// read.
			if (params[0] == null || params[1] == null) {
				return;
			}
			ConnectionStatus status = (ConnectionStatus) params[0];
			if (status.equals(ConnectionStatus.CONNECTED)) {
				// On reconnect, playback resumes only if the player reports 4 or 5 (buffering) and
				// the music.last.playing preference, which defaults to false, is true; resumeMusic
				// then still applies its own checks.
				if (stateToString(getPlayState()).equals("buffering")) {
					boolean flag = AppContext.getPreferences().getSharedPreferences().getBoolean("music.last.playing", false);
					Logger.debug(tag, "music flag:" + flag);
					if (flag) {
						resumeMusic();
					}
				}
			} else if (status.equals(ConnectionStatus.DISCONNECT)) {

			}
		}

	}
}
