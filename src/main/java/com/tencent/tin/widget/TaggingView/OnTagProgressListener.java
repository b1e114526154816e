/*
 * Callback that TagShrinkUpdateListener calls on every frame with its progress ratio and current
 * width.
 */
package com.tencent.tin.widget.TaggingView;

public interface OnTagProgressListener {
    public void onProgress(float ratio, int w);
}
