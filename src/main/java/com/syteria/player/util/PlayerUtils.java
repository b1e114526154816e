/*
 * Resource ids come through Logger.getResourceId. The network check uses the ConnectivityManager
 * of the Context held by PlayerConfig.
 */
package com.syteria.player.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.syteria.player.PlayerConfig;

/**
 * Resource and network helpers of the player.
 */
public class PlayerUtils {
    public static int getResourceId(String type, String name) {
        return Logger.getResourceId(type, name);
    }

    public static boolean isNetworkAvailable() {
        Context context = PlayerConfig.getInstance().getContext();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns false when there is no connectivity service, no active network, or a network
        // that is not connected.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
