/*
 * Used by CoverImageView to carry a loaded drawable and the request id it was loaded for; when
 * run, it hands both to setDrawableIfCurrent, which drops results of superseded requests.
 */
package com.tencent.tin.module.feedcomponent.ui.widget;

import android.graphics.drawable.Drawable;

/**
 * 刷新绑定Drawable的任务
 * 
 *
 */
class CoverDrawableTask implements Runnable {
    
    final Drawable imageDrawable;
    final long timestamp;
    final CoverImageView coverView;
    
    CoverDrawableTask(CoverImageView coverView, Drawable imageDrawable, long timestamp) {
        this.coverView = coverView;
        this.imageDrawable = imageDrawable;
        this.timestamp = timestamp;
    }

    @Override
    public void run() {
        coverView.setDrawableIfCurrent(this.imageDrawable, this.timestamp);
    }
}
