package com.tencent.component.image;

import com.tencent.component.image.loader.ImageLoadListener;
import com.tencent.component.image.loader.ImageLoadOptions;

/**
 * Passes request events on to an {@link ImageLoadListener}.
 */
final class LoaderListenerAdapter implements RequestListener {
    private final ImageLoadListener listener;
    private final ImageLoadOptions options;

    LoaderListenerAdapter(ImageLoadListener listener, ImageLoadOptions options) {
        this.listener = listener;
        this.options = options;
    }

    @Override
    public void onLoadCanceled(ImageRequest request) {
        this.listener.onImageCanceled(request.getUrl(), this.options);
    }

    @Override
    public void onLoadComplete(ImageRequest request, boolean sync) {
        this.listener.onImageLoaded(request.getUrl(), request.getDrawable(), this.options);
    }

    @Override
    public void onLoadStarted(ImageRequest request) {
        this.listener.onImageFailed(request.getUrl(), this.options);
    }

    @Override
    public void onProgress(ImageRequest request, float progress) {
        this.listener.onImageProgress(request.getUrl(), progress, this.options);
    }
}
