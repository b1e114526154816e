/*
 * Singleton that owns the player service lifecycle. start stores the context, initializes
 * preferences, config, cache, session and the HTTP engine, binds the player service through a
 * PlayerConnection, and registers a PlayerReceiver for four service actions. The connection and
 * receiver reach back into the package-private fields here (context, playerService, listener,
 * songNotifyEnabled). stop undoes this in turn: it broadcasts exit, unregisters the receiver,
 * calls exit on the remote service, unbinds, and then calls onRelease.
 */
package com.tencent.miniqqmusic.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.RemoteException;

import com.tencent.miniqqmusic.ManagerListener;
import com.tencent.miniqqmusic.basic.serverconfig.ConfigManager2;
import com.tencent.miniqqmusic.basic.audio.IQQPlayerService;
import com.tencent.miniqqmusic.basic.audio.QQMusicServiceUtils;
import com.tencent.miniqqmusic.basic.audio.QQPlayerService;
import com.tencent.miniqqmusic.basic.audio.SongCacheManager;
import com.tencent.miniqqmusic.basic.config.MiniQQMusicConfig;
import com.tencent.miniqqmusic.basic.config.PreferencesManager;
import com.tencent.miniqqmusic.basic.log.LogCallback;
import com.tencent.miniqqmusic.basic.log.Logger;
import com.tencent.miniqqmusic.basic.net.HttpEngine;
import com.tencent.miniqqmusic.basic.session.SessionManager;

/**
 * 
 * 播放器服务controller .
 * 主要用于绑定服务，启动，停止，服务，注册广播，数据中转
 * 
 */ 
public class PlayerServiceController {

	/**
	 * Each action name gets the Qzone suffix appended, so it differs per configured suffix.
	 */
	public static final String loginAction = "qqMusicCustomRequestLogin"
			+ MiniQQMusicConfig.getQzoneSuffix();
	public static final String playSongChangedAction = "qqMusicCustomRequestPlaySongChanged"
			+ MiniQQMusicConfig.getQzoneSuffix();
	public static final String albumChangedAction = "qqMusicCustomRequestAlbumChanged"
			+ MiniQQMusicConfig.getQzoneSuffix();

	Context context;
	/**
	 * Read by PlayerReceiver to decide whether metadata changes reach SongHandler.
	 */
	boolean songNotifyEnabled = true;
	/**
	 * Filled asynchronously by PlayerConnection once the bind completes. It stays null until then.
	 */
	IQQPlayerService playerService = null;
	private boolean available = true;
	ManagerListener listener = null;
	private ServiceConnection serviceConnection = new PlayerConnection(this);
	private BroadcastReceiver receiver = new PlayerReceiver(this);

	private static PlayerServiceController instance;

	private PlayerServiceController() {
	}

	/**
	 * 获取服务控制器实例 .
	 * @return 服务控制器实例
	 */
	public synchronized static PlayerServiceController getInstance() {
		if (instance == null) {
			instance = new PlayerServiceController();
		}
		return instance;
	}

	private void initServices(Context context) {
		PreferencesManager.init(context);
		// Drops any previous SongHandler, so each start gets a fresh handler on its next use.
		SongHandler.resetInstance();
	}

	/**
	 * 服务是否可用 .
	 * @return true - 可用, false - 不可用
	 */
	public boolean isAvailable() {

		// Returns the flag, which is initialized to true.
		return available;
	}

	/**
	 * 设置服务管理器监听器 .
	 * @param listener 监听器
	 */
	public void setListener(ManagerListener listener) {
		this.listener = listener;
	}

	/**
	 * 启动播放服务控制器 .
	 * 1.服务初始化
	 * 2.配置管理器
	 * 3.获取缓存管理器实例
	 * 4.其它组件bind
	 * 5.注册播放服务广播
	 * （曲目变化，元数据变化， tips， 播放完成）
	 * @param context Context实例
	 */
	public void start(Context context) {

		// Stored before anything else, because PlayerReceiver and stop read this field.
		this.context = context;
		initServices(context);
		ConfigManager2.setAppContext(context);
		SongCacheManager.setContext(context);
		PreferencesManager.getInstance().initPrefs(context);
		SessionManager.getInstance().init(context);
		// HttpEngine is bound only when no service is held yet, which avoids a second bind on
		// repeated starts.
		if (null == HttpEngine.service){
            HttpEngine.bind(context);
        }
		// Binding is asynchronous. onReady fires later from PlayerConnection, not before start
		// returns.
		QQMusicServiceUtils.bindToService(context, serviceConnection);

		SongCacheManager.getInstance();

		IntentFilter f = new IntentFilter();

		f.addAction(QQPlayerService.PLAY_SONG_CHANGED_ACTION);
		f.addAction(QQPlayerService.META_CHANGED_ACTION);
		f.addAction(QQPlayerService.TIPS_ACTION);
		f.addAction(QQPlayerService.PLAYBACK_COMPLETE_ACTION);

		// Registered last, after all components it relays to are set up.
		this.context.registerReceiver(receiver, f);
	}

	/**
	 * 停止播放服务，发送退出广播，取消广播注册，（其它）
	 */
	public void stop() {
		// 终止配置请求
		ConfigManager2.getInstance().clearCallback();
		Intent close = new Intent(QQPlayerService.EXIT_ACTION);
		context.sendBroadcast(close);
		try {
			// unregisterReceiver throws if the receiver is not registered. That exception is
			// swallowed so stop can go on.
			context.unregisterReceiver(receiver);
		} catch (Exception e) {
		}
		if (playerService != null) {
			try {
				// The remote exit runs only if the service connected, and a RemoteException is
				// printed.
				playerService.exit();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		try {
			if (context != null) {
				HttpEngine.unbind(context);
				QQMusicServiceUtils.unbindFromService(context);
			}
		} catch (Exception e) {
		}
		if (listener != null) {
			// Called last, after unbinding, so listeners see a fully stopped controller.
			listener.onRelease();
		}
	}

	/**
	 * 添加歌曲监听器
	 * @param listener
	 */
	public void addSongListener(LogCallback listener) {
		// Delegates to Logger, which holds the callback.
		Logger.setListener(listener);
	}

}
