/*
 * Links a loaded drawable to a grid cell index and to the request id it was made under, so the
 * handler can reject stale results.
 */
package com.tencent.tin.widget.imageView;

import android.graphics.drawable.Drawable;

public class GridImageTag {
    public GridImageView gridImageView;
    public int index;
    public int requestId;
    public Drawable drawable;

    public GridImageTag(int index, int requestId) {
        this.index = index;
        this.requestId = requestId;
    }
}
