/*
 * Holds process-wide player settings in one instance that init creates and getInstance returns.
 * getInstance throws until init has run, and each init call replaces the previous instance along
 * with any settings made on it. VideoProxy reads the cache directory, size limit and slice size
 * from it when it is built, and the key generator on every request. The log provider falls back to
 * a shared default when none is set.
 */
package com.syteria.player;

import android.content.Context;

import com.syteria.player.model.PlaybackReporter;
import com.syteria.player.proxy.KeyGenerator;
import com.syteria.player.util.LogProvider;
import com.syteria.player.util.DefaultConfigProvider;

import java.io.File;

public class PlayerConfig {
    private static PlayerConfig instance;
    private Context context;
    private PlaybackReporter model;
    private LogProvider provider;
    /**
     * Shared fallback that getProvider returns while provider is null.
     */
    private static final LogProvider defaultProvider = new DefaultConfigProvider();

    private KeyGenerator keyGenerator;
    /**
     * 512 MiB (2^29 bytes); VideoProxy hands it to the least-recently-used evictor as the cache
     * size limit.
     */
    private long maxCacheBytes = 536870912L;
    /**
     * 1 MiB; VideoProxy passes it to CacheDataSink as the slice size.
     */
    private long sliceSize = 1048576L;

    private PlayerConfig(Context context) {
        this.context = context;
    }

    public static PlayerConfig getInstance() {
        if (instance == null) {
            throw new RuntimeException("PlayerConfig not initialized!");
        }
        return instance;
    }

    public static void init(Context context) {
        instance = new PlayerConfig(context);
    }

    public Context getContext() {
        return context;
    }

    public void setModel(PlaybackReporter model) {
        this.model = model;
    }

    public PlaybackReporter getModel() {
        return model;
    }

    public void setProvider(LogProvider provider) {
        this.provider = provider;
    }

    public LogProvider getProvider() {
        return provider == null ? defaultProvider : this.provider;
    }

    public String getVideoCacheDir() {
        // Null when the external cache directory is unavailable, which makes VideoProxy run with
        // no cache at all.
        return context.getExternalCacheDir() == null ? null : context.getExternalCacheDir() + File.separator + "video_cache";
    }

    public long getMaxCacheBytes() {
        return maxCacheBytes;
    }

    public long getSliceSize() {
        return sliceSize;
    }

    public KeyGenerator getKeyGenerator() {
        return keyGenerator;
    }

    public void setKeyGenerator(KeyGenerator keyGenerator) {
        this.keyGenerator = keyGenerator;
    }
}
