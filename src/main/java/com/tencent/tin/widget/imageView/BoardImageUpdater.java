/*
 * Runnable that captures a BoardImageView, a drawable and a long timestamp when built, and passes
 * the drawable and timestamp to that view's applyDrawable when run.
 */
package com.tencent.tin.widget.imageView;

import android.graphics.drawable.Drawable;

class BoardImageUpdater implements Runnable {
    final BoardImageView boardImageView;
    final Drawable drawable;

    final long timestamp;

    BoardImageUpdater(BoardImageView log, Drawable objs, long view) {
        this.boardImageView = log;
        this.drawable = objs;
        this.timestamp = view;
    }

    public void run() {
        this.boardImageView.applyDrawable(this.drawable, this.timestamp);
    }
}
