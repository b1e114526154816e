/*
 * Turns system broadcasts into a numeric scene code and passes it to EmptyService as the
 * param_scene extra, which that service forwards to WnsMain as start_source. Each recognized
 * action maps to one fixed code, and any other broadcast still starts the service, with -1.
 */
package com.tencent.wns.export;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.tencent.wns.log.WnsLog;

public class AutoStartReceiver extends BroadcastReceiver {

	public AutoStartReceiver() {
	}


	@Override
	public void onReceive(Context context, Intent intent) {
		// Stays -1 for a null intent, an empty action or an action not listed below, and the
		// service is started in every case.
		int scene = -1;
		if (intent != null) {
			String action = intent.getAction();
			WnsLog.info("AutoStartReceiver", "recv broadcast " + action);
			if ( !TextUtils.isEmpty(action) ) {
				if ( action.equals( Intent.ACTION_BOOT_COMPLETED ) ) {
					scene = 4;
				} else if ( action.equals( ConnectivityManager.CONNECTIVITY_ACTION ) ) {
					scene = 5;
				}else if ( action.equals( Intent.ACTION_PACKAGE_ADDED  ) ) {
					scene = 6;
				}
                else if (action.equals(Intent.ACTION_PACKAGE_REMOVED) ) {
                    scene = 7;
                }
                else if (action.equals(Intent.ACTION_PACKAGE_REPLACED) ) {
                    scene = 8;
                }
                else if (action.equals(Intent.ACTION_USER_PRESENT) ) {
                    scene = 10;
                }
                else if (action.equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
                    scene = 9;
                }
			}
		}

		startEmptyService(context, scene);
	}

	private void startEmptyService(Context context, int scene) {
		Intent intent = new Intent();
		// The target is named by a class string inside the receiving app's own package, so the
		// start works only while EmptyService is declared in that app's manifest.
		intent.setClassName(context.getPackageName(), "com.tencent.wns.export.EmptyService");
		intent.putExtra("param_scene", scene);
		context.startService(intent);
	}

}
