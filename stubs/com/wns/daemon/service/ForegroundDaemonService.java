// Stand-in for the daemon library's keep-alive service (com.wns.daemon.service.ForegroundDaemonService):
// a Service that, when started, may show a foreground notification built from the subclass's title,
// text and icon, and that consumes its own "daemon" intents (action com.wns.daemon.CHECK). No watcher
// process is started: the daemon's interval, threshold and mode are only reported.
package com.wns.daemon.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.wns.daemon.log.DaemonLog;

public abstract class ForegroundDaemonService extends Service {
	public static final String ACTION_DAEMON = "com.wns.daemon.CHECK";
	private static final int NOTIFICATION_ID = 0x7717;

	public abstract int getDaemonInterval();

	public abstract int getDaemonThreshold();

	public abstract int getDaemonMode();

	public abstract String getDaemonName();

	protected abstract String getNotificationTitle();

	protected abstract String getNotificationText();

	protected abstract int getNotificationIcon();

	@Override
	public void onCreate() {
		super.onCreate();
		DaemonLog.info("ForegroundDaemon", getDaemonName() + " created: interval=" + getDaemonInterval() + " threshold="
				+ getDaemonThreshold() + " mode=" + getDaemonMode());
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		try {
			startForeground(NOTIFICATION_ID, buildNotification());
		} catch (RuntimeException e) {
			DaemonLog.info("ForegroundDaemon", "cannot go foreground", e);
		}
		return START_STICKY;
	}

	/** True when the intent is the daemon's own check, which needs nothing more. */
	protected boolean handleDaemonIntent(Intent intent) {
		if (intent != null && ACTION_DAEMON.equals(intent.getAction())) {
			DaemonLog.debug("ForegroundDaemon", "daemon check");
			return true;
		}
		return false;
	}

	private Notification buildNotification() {
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= 26) {
			NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			String channel = getDaemonName();
			manager.createNotificationChannel(new NotificationChannel(channel, getNotificationTitle(), NotificationManager.IMPORTANCE_MIN));
			builder = new Notification.Builder(this, channel);
		} else {
			builder = new Notification.Builder(this);
		}
		return builder.setContentTitle(getNotificationTitle()).setContentText(getNotificationText())
				.setSmallIcon(getNotificationIcon()).build();
	}
}
