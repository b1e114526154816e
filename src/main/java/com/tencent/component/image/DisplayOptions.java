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
}
