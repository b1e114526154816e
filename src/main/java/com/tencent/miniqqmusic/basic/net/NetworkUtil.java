/*
 * Reads the active network from ConnectivityManager on each call, and each check is false when no
 * network is active or it is not connected. The proxy helpers read the JVM's http.proxyHost and
 * http.proxyPort properties.
 */
package com.tencent.miniqqmusic.basic.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.InetSocketAddress;

/**
 * Network state as the music library asks for it.
 */
public class NetworkUtil {
	private static NetworkInfo activeNetwork(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Null when the service is missing or no network is active.
		return cm == null ? null : cm.getActiveNetworkInfo();
	}

	public static boolean isConnected(Context context) {
		NetworkInfo info = activeNetwork(context);
		return info != null && info.isConnected();
	}

	public static boolean isNetworkAvailable(Context context) {
		return isConnected(context);
	}

	public static boolean isWifi(Context context) {
		NetworkInfo info = activeNetwork(context);
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	public static boolean isMobile(Context context) {
		NetworkInfo info = activeNetwork(context);
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
	}

	/**
	 * The system's HTTP proxy, or null when none is set.
	 */
	public static InetSocketAddress getProxyAddress() {
		String host = System.getProperty("http.proxyHost");
		String port = System.getProperty("http.proxyPort");
		if (host == null || host.length() == 0) {
			return null;
		}
		try {
			// Unresolved, so no DNS lookup happens here. A missing port means 80, so a host with
			// no port gives host:80; a port that is not a number gives null.
			return InetSocketAddress.createUnresolved(host, port == null ? 80 : Integer.parseInt(port));
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/**
	 * True when the proxy must not be used: on Wi-Fi a carrier proxy setting does not apply.
	 */
	public static boolean isProxyDisabled() {
		Context context = com.tencent.miniqqmusic.basic.config.PreferencesManager.appContext;
		// False when PreferencesManager.appContext is not set yet, so the proxy stays in use then.
		return context != null && isWifi(context);
	}
}
