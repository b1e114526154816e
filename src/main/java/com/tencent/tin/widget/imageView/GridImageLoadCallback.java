/*
 * Passes successful image loads for a GridImageView to a handler as what 1 messages. Cancel,
 * failure and progress callbacks are ignored.
 */
package com.tencent.tin.widget.imageView;

import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.tencent.tin.media.image.ImageLoadCallback;
import com.tencent.tin.media.image.TinImageLoader.Options;

import java.lang.ref.WeakReference;

public class GridImageLoadCallback implements ImageLoadCallback {
    private final Handler handler;
    private final WeakReference<GridImageView> gridImageView;

    public GridImageLoadCallback(GridImageView view, Handler handler) {
        this.gridImageView = new WeakReference<>(view);
        this.handler = handler;
    }

    @Override
    public void onImageCanceled(String url, Options options) {
    }

    @Override
    public void onImageFailed(final String url, Options options) {
    }

    @Override
    public void onImageLoaded(final String url, final Drawable drawable,
                              Options options) {
        // Only results whose options tag is a GridImageTag and that carry a drawable are
        // forwarded.
        if (options == null || options.tag == null
                || !(options.tag instanceof GridImageTag) || drawable == null) {
            return;
        }

        if (this.gridImageView == null) {
            return;
        }
        GridImageView view = this.gridImageView.get();
        if (view == null) {
            return;
        }

        // The request's own tag object is filled in and sent as the message. GridImageHandler
        // applies it only if requestId still matches the view's version, so results from an older
        // request are dropped.
        GridImageTag tag = (GridImageTag) options.tag;
        tag.gridImageView = view;
        tag.drawable = drawable;

        this.handler.obtainMessage(1, tag).sendToTarget();
    }

    @Override
    public void onImageProgress(String url, float progress, Options options) {
    }
}
