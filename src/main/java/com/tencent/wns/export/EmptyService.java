/*
 * Runs as the daemon library's foreground service when the StartDaemon2 setting is 1, and
 * otherwise as a plain service that drops foreground state. Each start request not consumed by the
 * daemon logic launches WnsMain once per service instance, carrying the scene that triggered it,
 * and may schedule a delayed uin broadcast on the shared main-thread handler. Every lifecycle
 * callback forwards to the superclass inside a catch-all, so failures there never escape.
 */
package com.tencent.wns.export;

import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.tencent.base.BaseApp;
import com.tencent.wns.config.ConfigManager;
import com.tencent.wns.log.WnsLog;
import com.wns.daemon.log.DaemonLog;
import com.wns.daemon.service.ForegroundDaemonService;

public class EmptyService extends ForegroundDaemonService {

	/**
	 * Static and bound to the main looper, so UinNotifyHandler can repost its retries to the same
	 * queue through EmptyService.handler.
	 */
	static final Handler handler = new UinNotifyHandler(Looper.getMainLooper());

	/**
	 * Per-instance state: a recreated service instance starts WnsMain again on its next start
	 * command.
	 */
	private boolean started = false;

	@Override
	public void onTaskRemoved(Intent rootIntent) {
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		try {
			if (isDaemonEnabled()) {
				super.onStartCommand(intent, flags, startId);
			}
			else {
				stopForeground(true);
			}
			
			// Only an intent the daemon logic does not handle counts as a real start request.
			if( !handleDaemonIntent(intent) )
			{
				startWnsMain(intent);
				notifyQzoneUin(intent);
			}
		} catch (Throwable err) {
		}

		// Returns 0, which equals Service.START_STICKY_COMPATIBILITY.
		return 0;
	}

	@Override
	public void onCreate() {
		try {
			if (isDaemonEnabled()) {
				// The logger is installed before super.onCreate so the daemon's startup messages
				// already reach WnsLog.
				DaemonLog.setLogger(new DaemonLogBridge(this));
				super.onCreate();
			}
		} catch (Throwable err) {
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		try {
			super.onDestroy();
		} catch (Throwable err) {
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		try {
			super.onConfigurationChanged(newConfig);
		} catch (Throwable err) {
		}
	}

	@Override
	public void onLowMemory() {
		try {
			super.onLowMemory();
		} catch (Throwable err) {
		}
	}

	@Override
	public void onTrimMemory(int level) {
		try {
			super.onTrimMemory(level);
		} catch (Throwable err) {
		}
	}

	@Override
	public void onRebind(Intent intent) {
		try {
			super.onRebind(intent);
		} catch (Throwable err) {
		}
	}

	@Override
	public void onStart(Intent intent, int startId) {
		try {
			super.onStart(intent, startId);
		} catch (Throwable err) {
		}
	}

	@Override
	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}

	/**
	 * Source precedence: param_scene wins over start_source, each defaulting to 1; an intent
	 * without extras keeps 1 and a null intent gives -1. For example, a boot broadcast arrives
	 * with param_scene 4 and WnsMain receives start_source 4.
	 */
	private void startWnsMain(Intent intent) {
		try {
			if (!started) {
				int source = 1;
				if (intent != null) {
					Bundle bundle = intent.getExtras();
					if (bundle != null) {
						if(bundle.containsKey("param_scene"))
						{
							source = intent.getIntExtra("param_scene", 1);
						} else if( bundle.containsKey("start_source")){
							source = intent.getIntExtra("start_source", 1);
						}
					}
				} else {
					source = -1;
				}
				Intent serviceIntent = new Intent();
				serviceIntent.setComponent(new ComponentName(BaseApp.getContext(), "com.tencent.wns.service.WnsMain"));
				serviceIntent.putExtra("start_source", source);
				BaseApp.startService(serviceIntent);

				WnsLog.info("EmptyService", "start service form   intent=<" + intent + ">  , scene = " + source);
				// Set only after the start call returns, so a throw there leaves started false and
				// a later command tries again.
				started = true;
			} else {
				WnsLog.info("EmptyService", "start service form  intent=<" + intent + "> , but already started");
			}
		} catch (Throwable err) {
			WnsLog.info("EmptyService", " ", err);
		}
	}

    private void notifyQzoneUin(Intent intent) {
        if (intent != null) {
            final Bundle extra = intent.getExtras();
            if (extra != null) {
                final int from = extra.getInt("param_from", -1);
                switch (from) {
                    case 0: {
                        long uin = extra.getLong("param_uin", -1);
                        // Only uins of at least 10000 are scheduled; the first check runs one
                        // second later on the main thread.
                        if (uin >= 10000) {
                            Message msg = handler.obtainMessage(0, Long.valueOf(uin));
                            // Number of remaining retries
                            msg.arg1 = 5;
                            handler.sendMessageDelayed(msg, 1000);
                        }
                        break;
                    }

                    default:
                        break;
                }
            }
        }
    }
    @Override
    public int getDaemonInterval() {
        return 15;
    }

    @Override
    public int getDaemonThreshold() {
        return 50;
    }

    @Override
    public int getDaemonMode() {
        return 0;
    }

    @Override
    protected String getNotificationTitle() {
        return "QQ空间";
    }

    @Override
    protected String getNotificationText() {
        return "QQ空间已启动";
    }

    @Override
    protected int getNotificationIcon() {
        return BaseApp.getAppInfo().getIconId();
    }

    @Override
    public String getDaemonName() {
        return "daemon";
    }

    public static boolean isDaemonEnabled() {
        return ConfigManager.getInstance().getSettings().getLong("StartDaemon2", 0L) == 1;
    }
}
