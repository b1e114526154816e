/*
 * Per-cell state for a grid: the drawable to draw, its bounds, a loaded flag, and the loader
 * Options.
 */
package com.tencent.tin.widget.imageView;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.tencent.tin.media.image.TinImageLoader.Options;

public class GridImageCell {
    public Drawable drawable;
    public Rect bounds;
    public boolean loaded = false;
    public Options options;
}
