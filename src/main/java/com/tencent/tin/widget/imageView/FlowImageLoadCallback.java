/*
 * Receives image loader callbacks for a FlowImageView and posts the outcomes to a handler as
 * messages. Success is posted as what 2 and failure as what 3; each carries the Integer index from
 * options.tag in arg1 and a FlowImageResult in obj. Results are dropped when the view has already
 * been collected. Cancel is only logged, and progress is ignored.
 */
package com.tencent.tin.widget.imageView;

import android.graphics.drawable.Drawable;

import com.tencent.component.utils.handler.BaseHandler;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.media.image.ImageLoadCallback;
import com.tencent.tin.media.image.TinImageLoader.Options;

import java.lang.ref.WeakReference;

/**
 * @brief 瀑布流图片加载回调
 */
public class FlowImageLoadCallback implements ImageLoadCallback {
    private static final String tag = FlowImageLoadCallback.class
            .getSimpleName();
    private final BaseHandler handler;
    /**
     * Held weakly so that a pending load does not keep the view in memory.
     */
    private WeakReference<FlowImageView> flowImageView;

    public FlowImageLoadCallback(FlowImageView flowImageView,
                                 BaseHandler handler) {
        this.flowImageView = new WeakReference<>(flowImageView);
        this.handler = handler;
    }

    @Override
    public void onImageCanceled(String url, Options options) {
        Logger.debug(tag, "canceled " + url);
    }

    @Override
    public void onImageFailed(final String url, Options options) {
        Logger.e(tag, "failed " + url);

        if (this.flowImageView == null) {
            return;
        }
        FlowImageView view = this.flowImageView.get();
        if (view == null) {
            return;
        }

        FlowImageResult tag = new FlowImageResult();
        tag.flowImageView = view;
        // Posts a failure with no drawable; FlowImageHandler calls onLoadFailed with the index.
        this.handler.obtainMessage(3, ((Integer) options.tag).intValue(),
                0, tag).sendToTarget();
    }

    @Override
    public void onImageLoaded(final String url, final Drawable drawable,
                              Options options) {
        Logger.debug(tag, "loaded " + url);

        // Only results tagged with an Integer index and carrying a drawable are forwarded.
        if (options == null || options.tag == null
                || !(options.tag instanceof Integer) || drawable == null) {
            return;
        }

        if (this.flowImageView == null) {
            return;
        }
        FlowImageView view = this.flowImageView.get();
        if (view == null) {
            return;
        }

        FlowImageResult active = new FlowImageResult();
        active.flowImageView = view;
        active.drawable = drawable;
        // The drawable and the view travel in a new holder, which the handler clears after
        // onDrawableLoaded.
        this.handler.obtainMessage(2, ((Integer) options.tag)
                .intValue(), 0, active).sendToTarget();
    }

    @Override
    public void onImageProgress(String url, float progress, Options options) {

    }
}
