/*
 * Plays one song from a URL through a MediaPlayer, going through the media proxy's cache. isReady
 * is the prepare step. When the config server is known or the song has a path, it rewrites
 * sourceUrl, sets headers and calls prepareAsync, and PreparedListener later starts playback.
 * Otherwise it registers VkeyCallback with ConfigManager2 and arms a 10 s VkeyTimeoutTask; the
 * callback reruns isReady on success, and the task reports a timeout through TimeoutHandler.
 * Stopping releases the MediaPlayer on a new thread, and the static vkeyReady flag is shared by
 * every instance and its callbacks.
 */
package com.tencent.miniqqmusic.basic.audio;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;

import com.tencent.miniqqmusic.basic.config.MiniQQMusicConfig;
import com.tencent.miniqqmusic.basic.serverconfig.ConfigManager2;
import com.tencent.miniqqmusic.basic.serverconfig.PlayCallback;
import com.tencent.miniqqmusic.basic.log.Logger;
import com.tencent.miniqqmusic.basic.net.NetworkUtil;
import com.tencent.miniqqmusic.basic.pojo.SongInfo;
import com.tencent.miniqqmusic.basic.proxy.CacheListener;
import com.tencent.miniqqmusic.basic.proxy.MiniQQMusicMediaServer;
import com.tencent.miniqqmusic.basic.util.SystemUtil;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class UrlPlayer extends AbstractPlayer {

	private static final String[] blacklistedModels = {
			"samsung SM-N9002",
			"samsung SM-N9006",
			"samsung SM-N9009",
			"samsung SM-N9008",
			"samsung SM-N9005",
			"HTC T528w",
			"Xiaomi MI 3",
			"samsung GT-I9508V",
			"samsung SM-G7108V",
			"samsung SM-N7508V",
			"samsung SM-G3858",
			"samsung GT-I9308I",
			"samsung SM-G9008V",
			"samsung SM-G7108U",
			"samsung GT-I9508V",
			"samsung SM-G3588V",
			"samsung SM-T2558",
			"samsung SM-N9009V"
	};

	long startPosition;

	long pausePosition;

	long bufferPosition;

	private String bufferProgress = "0%";

	public volatile boolean running = true;

	private boolean stopRequested = false;

	private boolean cancelled = false;

	private boolean useLocalUrl = false;

    private boolean networkAvailable;

    private String fileExtension = "";

	private String encodedSongId;

	/**
	 * Starts as the path the constructor picked. isReady rewrites it in place, and
	 * DownloadCallback compares finished downloads against it.
	 */
	String sourceUrl;

	/**
	 * Static, so every player shares it. DownloadCallback's fallback clears it, VkeyCallback
	 * clears it on a failure with a null result, and isReady clears it for a path-only song;
	 * VkeyCallback success sets it again. While it is false, isReady uses the fallback URL for
	 * songs that have a path.
	 */
	public static boolean vkeyReady = true;

	protected long prepareTime = 0;

        private long vkeyTimeoutMs = 10 * 1000; //10s
        /**
         * Created lazily by isReady. stopPlayer cancels and nulls it, since a cancelled Timer
         * cannot schedule again.
         */
        private Timer timer;
        /**
         * A TimerTask can be scheduled only once, so a new one is made each time isReady takes
         * the no-vkey branch.
         */
        private TimerTask vkeyCheckTask = new VkeyTimeoutTask(this);
        
    /**
     * Bound to the main looper, so VkeyTimeoutTask, which runs on the Timer thread, can report
     * through it.
     */
    Handler timeoutHandler = new TimeoutHandler(this, Looper.getMainLooper());

	// Listener 定义

	private MediaPlayer.OnCompletionListener completionListener =
			new CompletionListener(this);

	public CacheListener downloadListener =
			new DownloadCallback(this);

	/**
	 * Registered with ConfigManager2 in isReady's waiting branch and removed again by stopPlayer
	 * and release2.
	 */
	private PlayCallback vkeyListener = new VkeyCallback(this);

	private MediaPlayer.OnErrorListener errorListener2 =
			new ErrorListener(this);

	/**
	 * 准备播放链接地址；vkey未就绪时先等待vkey回调或超时
	 * 
	 */
	@Override
	@SuppressLint("NewApi")
	public boolean isReady() {

		Logger.debug("MINIQQMUSIC_TIMESTAMP",
				"onPrepare: " + MiniQQMusicConfig.getElapsedTime());
		// Points the shared proxy's download callback at this player before any URL is built.
		MiniQQMusicMediaServer.getInstance().setCallback(downloadListener);

		Logger.debug("QMSDK", "player onPrepare");

		// Preparation starts at once when the server config is present or the song carries its own
		// path. For example, a path-only song with no server goes on with vkeyReady cleared, so it
		// gets the fallback URL.
		if (ConfigManager2.getInstance().hasServer() || songInfo.hasPath()) {
			Logger.debug("MINIQQMUSIC_TIMESTAMP",
					"vkey is ready: " + MiniQQMusicConfig.getElapsedTime());
			if (songInfo.hasPath()
					&& !ConfigManager2.getInstance().hasServer()) {
				vkeyReady = false;
			}
			// mp is null once stopPlayer's reset task has run. In that case state 4 is still
			// reported, nothing is prepared, and true is returned.
			MediaPlayer mp = mediaPlayer;
			playState = 4;
			notifyError(4, -1);

			if (mp != null) {
				prepareTime = System.currentTimeMillis();
				try {
					// reset returns the MediaPlayer to idle, so setDataSource is allowed again
					// when isReady reruns, for example after the vkey callback or a failed seek.
					mp.reset();
					Logger.debug("UrlPlayer", "UrlPlayer get play url:"
							+ sourceUrl);

					// 增加header信息
					String garbage = SystemUtil.getHost2(sourceUrl);
					if (!garbage.startsWith("http://")) {
						garbage = "http://" + garbage;
					}

					Map<String, String> headers = new HashMap<String, String>();
					headers.put("Cookie", "qqmusic_fromtag=2");
					headers.put("Referer", garbage);

					// Type 8 songs keep their URL. Every other type is rebuilt as a stream URL
					// from its file name, with the server value as vkey and the device guid.
					if (songInfo.getType() != 8) {
						sourceUrl = buildStreamUrl(sourceUrl,
								ConfigManager2.getInstance().getServer(),
								ConfigManager2.getInstance().getDeviceGuid());
					}
					// This runs after the stream rewrite, so for a song with a path and no vkey
					// the fallback URL built from the path replaces the stream URL.
					if (!vkeyReady && songInfo.hasPath()) {
						sourceUrl = buildFallbackUrl(sourceUrl);
					}
					String proxyUrl = MiniQQMusicMediaServer.getInstance()
							.getProxyUrlWithType(sourceUrl,
									songInfo.getType());
					// A null proxy URL means the MediaPlayer reads sourceUrl directly.
					if (proxyUrl == null) {
						proxyUrl = sourceUrl;
					}
					Logger.debug("UrlPlayer",
							"UrlPlayer get play url:" + proxyUrl);
					// 适配android的不同版本的接口 begin
					try {
						// API 14 has the public setDataSource overload that takes headers. Older
						// releases reach the same method by reflection, and if that fails they
						// fall back to the plain URL without headers.
						if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
							mp.setDataSource(context,
									Uri.parse(proxyUrl), headers);
						} else {
							try {
								Method method = mp
										.getClass()
										.getMethod(
												"setDataSource",
												new Class[] {

														Context.class,
														Uri.class,
														Map.class });
								method.invoke(mp, context,
										Uri.parse(proxyUrl), headers);
							} catch (Exception e) {
								e.printStackTrace();
								mp.setDataSource(proxyUrl);
							}
						}

					} catch (Throwable e) {
						// Errors from setDataSource are only logged, and execution goes on to
						// prepareAsync. Only an exception there, or earlier in this block, makes
						// isReady return false.
						Logger.error("UrlPlayer", "setDataSource(): " + e);
					}

					mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
					// A new PreparedListener is made on each prepare, while the completion and
					// error listeners are shared fields.
					mp.setOnPreparedListener(new PreparedListener(this));
					mp.setOnCompletionListener(completionListener);

					mp.setOnErrorListener(errorListener2);
					// The partial wake lock keeps the CPU running while audio plays with the
					// screen off.
					mp.setWakeMode(context, PowerManager.PARTIAL_WAKE_LOCK);

					// Returns at once. PreparedListener starts playback later, and failures arrive
					// through ErrorListener.
					mp.prepareAsync();

				} catch (Throwable e) {
					Logger.error("onPrepare(): ", e);
					return false;

				}
			}

		} else { // 0.启动定时器判断
			Logger.debug("MINIQQMUSIC_TIMESTAMP",
					"vkey is not ready: " + MiniQQMusicConfig.getElapsedTime());

			ConfigManager2.getInstance().setCallback(vkeyListener);

			playState = 4;
			notifyError(4, -1);

			// 1. 开定时器
			if (timer == null) {
				timer = new Timer();
			}
			// Cancelling the previous task first means a second wait does not leave an earlier
			// timeout check pending.
			vkeyCheckTask.cancel();
			vkeyCheckTask = new VkeyTimeoutTask(this);
			timer.schedule(vkeyCheckTask, vkeyTimeoutMs);
		}

		// true only means that preparation or the wait has started, not that playback has begun.
		return true;
	}

	/**
	 * Keeps only the last path segment before any query and puts it on the fixed host. For
	 * example, a/b/song.m4a?x=1 with vkey K and guid G gives host +
	 * song.m4a?vkey=K&guid=G&fromtag=2. With no slash, everything before the query is kept. If a
	 * slash follows the '?', the text after that last slash is used.
	 */
	private String buildStreamUrl(String urlPath, String vkey, String guid) {
		StringBuffer buffer = new StringBuffer();

		String fileName = urlPath;
		if (urlPath.contains("?")
				&& urlPath.lastIndexOf("/") + 1 < urlPath.indexOf("?")) {

			fileName = urlPath.substring(urlPath.lastIndexOf("/") + 1,
					urlPath.indexOf("?"));
		} else {
			fileName = urlPath.substring(urlPath.lastIndexOf("/") + 1);

		}

		buffer.append("http://audio-cdn.example/");
		buffer.append(fileName);
		buffer.append("?vkey=");
		buffer.append(vkey);
		buffer.append("&guid=");
		buffer.append(guid);
		buffer.append("&fromtag=2");
		return buffer.toString();
	}

	/**
	 * Builds C100 + the song path + .m4a on the fixed host with no vkey; for example, path abc
	 * gives host + C100abc.m4a?fromtag=2. The given URL is returned only when building throws.
	 */
	private String buildFallbackUrl(String urlVkeyError) {
		String url = urlVkeyError;
		try {
			StringBuffer buffer = new StringBuffer();
			String fileName = buildFileName(songInfo.getPath(), 0);
			buffer.append("http://audio-cdn.example/");
			buffer.append(fileName);
			buffer.append("?fromtag=2");
			url = buffer.toString();
		} catch (Throwable e) {
			Logger.error("UrlPlayer", e);
		}
		return url;
	}

	/**
	 * Each type picks a prefix and an extension; for example, type 3 with abc gives M500abc.mp3.
	 * An unlisted type keeps the bare name with an empty extension, giving abc. with a trailing
	 * dot.
	 */
	private static String buildFileName(String songFileName, int type) {

		StringBuffer buffer = new StringBuffer();
		String fileName = songFileName;
		String fileExt = "";
		switch (type) {

		case 0:
			fileName = "C100" + songFileName;
			fileExt = "m4a";
			break;

		case 1:
			fileName = "C200" + songFileName;
			fileExt = "m4a";
			break;
		case 2:
			fileName = "C400" + songFileName;
			fileExt = "m4a";
			break;
		case 3:
			fileName = "M500" + songFileName;
			fileExt = "mp3";
			break;
		case 4:
			fileName = "O600" + songFileName;
			fileExt = "ogg";
			break;

		case 5:
			fileName = "C600" + songFileName;
			fileExt = "m4a";
			break;
		}

		buffer.append(fileName);
		buffer.append(".");
		buffer.append(fileExt);

		return buffer.toString();

	}

	/**
	 * Returns the requested position, not the one reached, and 0 when there is no MediaPlayer. If
	 * seekTo throws, the player is released and isReady prepares a new one.
	 */
	@Override
	public long getPositionAt(int pos) {
		long position = 0;
		if (mediaPlayer != null) {

			try {
				mediaPlayer.seekTo(pos);
			} catch (Throwable e) {
				e.printStackTrace();
				// release2 builds its ReleaseTask while the field still holds the failed player.
				// Assigning the new MediaPlayer right after therefore does not get the new one
				// released; isReady then prepares it from the current sourceUrl.
				release2();
				mediaPlayer = new MediaPlayer();
				isReady();
			}

			position = pos;
		}

		return position;
	}

	/**
	 * Stops the player and hands the release to a new thread, but leaves mediaPlayer, ready and
	 * the positions untouched, unlike stopPlayer. getPositionAt replaces the field right after
	 * calling it.
	 */
	protected void release2() {
		ConfigManager2.getInstance().removeCallback(vkeyListener);
		playState = 2;
		if (mediaPlayer == null)
			return;

		try {
			mediaPlayer.stop();

		} catch (Exception e) {
			Logger.error("UrlPlayer", e);
		} finally {

			try {
				// finally makes the release thread start even when stop threw.
				new Thread(new ReleaseTask(this)).start();
			} catch (Exception e2) {
				Logger.error("UrlPlayer", e2);
			}

		}

	}

	@Override
	public long getBufferPosition() {
		// A fixed 100 is reported, however far the stream has actually buffered.
		return 100;
	}

	/**
	 * Starts a prepared player and sets state 0, while an unprepared one goes to state 5. In both
	 * cases (4, -1) is reported; with no MediaPlayer nothing happens.
	 */
	@Override
	public void release() {
		if (mediaPlayer != null) {
			if (ready) {
				mediaPlayer.start();
				playState = 0;
			} else {
				playState = 5;
			}

			notifyError(4, -1);

		}
	}

	/**
	 * Unlike release, an unprepared player is left as it is and nothing is reported.
	 */
	@Override
	public void play() {
		if (null == mediaPlayer) {
			return;
		}
		if (ready) {

			mediaPlayer.start();
			playState = 0;
			notifyError(4, -1);
		}

	}

	@Override
	public void pause() {
		if (mediaPlayer != null) {

			if (ready) {
				mediaPlayer.pause();
				playState = 1;
			}
			// The report is sent even before preparation, though the state becomes 1 only once the
			// player is ready.
			notifyError(4, -1);

		}
	}

	/**
	 * notify true, passed by CompletionListener, skips the trailing (4, -1) report so that
	 * completion sends its own. Cancelling the timer means a pending vkey timeout cannot fire for
	 * a stopped player.
	 */
	@Override
	public void stopPlayer(boolean notify) {

		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		ConfigManager2.getInstance().removeCallback(vkeyListener);
		playState = 2;
		if (mediaPlayer != null) {

			try {
				// stop is called only while playing; a paused or still-preparing player goes
				// straight to the reset task.
				if (mediaPlayer.isPlaying()) {
					mediaPlayer.stop();
				}
			} catch (Throwable e) {
				Logger.error("UrlPlayer", e);
			} finally {
				try {
					// ReleaseAndResetTask nulls mediaPlayer on its own thread, so the field may
					// still be set just after this call.
					new Thread(new ReleaseAndResetTask(this)).start();
				} catch (Throwable e) {
					Logger.error("UrlPlayer", e);
				}
			}

		} else {
			Logger.error("UrlPlayer", "mPlayer is null!!!");
		}
		if (!notify) {
			notifyError(4, -1);
		}
	}

	@Override
	public long getDuration() {
		// Reads 0 unless the player is prepared, has a MediaPlayer, and is in state 0 or 1.
		return (ready) && mediaPlayer != null && isPlayingState() ? mediaPlayer
				.getDuration() : 0;
	}

	@Override
	public long getCurrentPosition() {
		return (ready) && mediaPlayer != null && isPlayingState() ? mediaPlayer
				.getCurrentPosition() : 0;

	}

	@Override
	public long getTotalTime() {
		return getDuration();
	}

	@Override
	public boolean isSeekable() {
		// States 0, 4 and 5 count as seekable. State 1, set by pause, state 2, set by stopping,
		// and state 6, set by the error listeners, do not.
		return playState == 0 || playState == 4
				|| playState == 5;
	}

	@Override
	public String getPercentText() {
		return bufferProgress;
	}

	public boolean isPlayingState() {
		return playState == 0
				|| playState == 1;
	}

	public UrlPlayer(Context context, SongInfo songInfo, PlayerCallback listener) {
		super(context, songInfo, listener);
		networkAvailable = NetworkUtil.isNetworkAvailable(context);
		String path = null;
		// Online, the song's album name field is used as the path; offline, its mid is used.
		if (networkAvailable) {
			useLocalUrl = false;
			path = songInfo.getAlbumName();
		} else {
			useLocalUrl = true;
			path = songInfo.getMid();
		}

        encodedSongId = SystemUtil.getHost2(String.valueOf(songInfo.getSongId()));

        // The extension runs from the last dot and is cut at any query. For example,
        // x/song.m4a?k=1 gives .m4a?k=1 and then .m4a. A path with no dot, or with its last dot at
        // index 0, leaves the extension empty. A '?' directly after the dot is kept, because the
        // cut needs an index above 1.
        int index = path.lastIndexOf(".");
        if (index > 0) {
            fileExtension = path.substring(index);
            index = fileExtension.indexOf("?");
            if (index > 1) {
                fileExtension = fileExtension.substring(0, index);
            }
        }

		sourceUrl = path;

	}
}
