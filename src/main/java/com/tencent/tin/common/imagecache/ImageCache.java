/*
 * Image cache that passes its settings straight to BaseImageCache.
 */
package com.tencent.tin.common.imagecache;

import android.content.Context;

import com.tencent.component.cache.image.BaseImageCache;

public class ImageCache extends BaseImageCache {
    /**
     * Defaults are no sub directory, memory ratio 0.25 and disk ratio 0.
     */
    public ImageCache(Context context) {
        this(context, null, 0.25F, 0);
    }

    public ImageCache(Context context, String cacheSubDir, float cacheMemRatio, float cacheDiskRatio) {
        super(context, cacheSubDir, cacheMemRatio, cacheDiskRatio);
    }
}
