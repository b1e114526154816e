/*
 * Singleton entry point that prepares the library. Getting the instance the first time creates the
 * song, album and cache directories and starts the media proxy server. After that, init(context)
 * starts the player service controller and the proxy cache. release() stops the controller and
 * relies on the context stored by init. Listeners set here are passed on to the controller, which
 * calls onReady once the service binds and onRelease on stop.
 */
package com.tencent.miniqqmusic;

import android.content.Context;

import com.tencent.miniqqmusic.basic.audio.UrlPlayerType;
import com.tencent.miniqqmusic.basic.config.MiniQQMusicConfig;
import com.tencent.miniqqmusic.basic.log.LogCallback;
import com.tencent.miniqqmusic.basic.proxy.MiniQQMusicMediaServer;
import com.tencent.miniqqmusic.basic.proxy.ProxyCache;
import com.tencent.miniqqmusic.service.PlayerServiceController;

import java.io.File;

/**
 * QQ音乐Lib管理器 .
 * 主要用于Lib的初始化
 *
 */  
public class MusicManager {
	private static MusicManager instance;
	private ShutdownListener listener = null;
	private UrlPlayerType playerType = UrlPlayerType.UNDEFINED;

	/**
	 * 设置文件播放内核
	 * 
	 * @param type
	 */
	public void setPlayerType(UrlPlayerType type) {
		this.playerType = type;
	}

	/**
	 * 获取文件播放内核
	 */
	public UrlPlayerType getPlayerType() {
		return this.playerType;
	}

	/**
	 * 初始化App的一些数据 .
	 * 1.检查建立歌曲空间
	 * 2.获取目录路径实例
	 * 3.启动Http代理服务器
	 */
	private MusicManager() {
		// app初始化
		ensureDirectory(MiniQQMusicConfig.getSongDirectory());
		ensureDirectory(MiniQQMusicConfig.getAlbumDirectory());
		ensureDirectory(MiniQQMusicConfig.getCacheDirectory());
		MiniQQMusicMediaServer.getInstance().start();
	}

	/**
	 * A null path is skipped. File.mkdir creates only the last path element, so the parent
	 * directory must already exist. Any Throwable is printed and swallowed, so construction goes
	 * on even if a directory fails.
	 */
	private void ensureDirectory(String dirPath) {
		if (dirPath == null) {
			return;
		}
		try {
			File d = new File(dirPath);
			if (!d.exists()) {
				d.mkdir();
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取实例 .
	 */
	public synchronized static MusicManager getInstance() {
		// The synchronized check keeps the constructor's side effects to a single run, so the
		// server is started only once.
		if (instance == null) {
			instance = new MusicManager();
		}
		return instance;
	}

	/**
	 * 设置管理器监听器 .
	 * @param listener
	 */
	public void setListener(ManagerListener listener) {
		// The listener is stored in the controller rather than here, because the controller's
		// connection and stop logic are what invoke it.
		PlayerServiceController.getInstance().setListener(listener);
	}

	/**
	 * Lib初始化
	 * 初始化服务，启动，绑定，注册广播, httpengine绑定 .
	 * @param context
	 */
	public void init(Context context) {
		// 其他数据的初始化
		PlayerServiceController.getInstance().start(
				context.getApplicationContext());
		// The application context is passed so that the stored context is not tied to the caller's
		// component lifecycle.
		ProxyCache.getInstance().init(context.getApplicationContext());
	}

	/**
	 * 播放器服务停止 .
	 */
	public void release() {
		PlayerServiceController.getInstance().stop();
		if (listener != null) {
			listener.onShutdown();
		}
	}

	/**
	 * Negative counts are ignored; zero and above go to the config thread limit.
	 */
	public static void setIndex(int count) {
		if (count >= 0)
			MiniQQMusicConfig.setThreadLimit(count);
	}

	public static void registerSongListener(LogCallback listener) {
		PlayerServiceController.getInstance().addSongListener(listener);
	}
}
