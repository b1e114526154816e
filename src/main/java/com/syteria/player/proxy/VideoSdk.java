/*
 * Entry point that sets up PlayerConfig and then one VideoProxy, and forwards URL wrapping and
 * listener registration to that proxy. init must run before getInstance. PlayerConfig must exist
 * before the proxy is built, because the VideoProxy constructor reads the cache settings from it.
 */
package com.syteria.player.proxy;

import android.content.Context;

import com.syteria.player.PlayerConfig;
import com.syteria.player.util.LogProvider;

public class VideoSdk {
    private static VideoSdk instance;
    private VideoProxy proxy;

    private VideoSdk() {
        proxy = new VideoProxy();
    }

    public static VideoSdk getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Video SDK has not been initialized! Call init() first!");
        }
        return instance;
    }


    public static void init(Context context) {
        // Once an instance exists, further init calls do nothing, so the first Context is kept.
        if (instance == null) {
            synchronized (VideoSdk.class) {
                PlayerConfig.init(context);
                instance = new VideoSdk();
            }
        }
    }

    public static boolean isInitialized() {
        return instance != null;
    }


    /**
     * Sets the provider of the player config.
     */
    public void setProvider(LogProvider provider) {
        // Throws if PlayerConfig was never initialised.
        PlayerConfig.getInstance().setProvider(provider);
    }

    public String getProxyUrl(String url) {
        return proxy.getProxyUrl(url);
    }

    public void addProgressListener(String url, ProgressListener listener) {
        proxy.addProgressListener(url, listener);
    }

    public void removeProgressListener(String url) {
        proxy.removeProgressListener(url);
    }

    public void addErrorListener(String url, DataSourceListener listener) {
        proxy.addErrorListener(url, listener);
    }

    public void removeErrorListener(String url) {
        proxy.removeErrorListener(url);
    }
}
