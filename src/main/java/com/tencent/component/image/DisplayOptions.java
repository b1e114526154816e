package com.tencent.component.image;

import com.tencent.component.cache.file.FileCache;
import com.tencent.component.cache.image.ImageOptions;

public class DisplayOptions extends ImageOptions {
    /**
     * When set, it replaces the loader's disk cache for this request.
     */
    public FileCache diskCache;
    /**
     * When set, callbacks made off the main thread are batched through the handler.
     */
    public boolean displayOnMainThread = false;
    public boolean downloadEnabled = true;
    public boolean progressEnabled = false;
    public Object tag;
    public DrawableTransformer transformer;
    /**
     * Wanted size; taken as requestWidth and requestHeight when those are not set.
     */
    public int width = -1;
    public int height = -1;
    /**
     * When set, the loaded image is cut to this size around its centre.
     */
    public int clipWidth = -1;
    public int clipHeight = -1;
    /**
     * False keeps the decoded image out of the memory cache.
     */
    public boolean useCache = true;
    /**
     * When set, replaces config as the bitmap config to decode to.
     */
    public android.graphics.Bitmap.Config preferredConfig;
}
