/*
 * Receives the tag icon download started in setTag and puts the resulting drawable into the
 * owner's icon image, switching to the UI thread when needed; start, cancel and progress events
 * are ignored.
 */
package com.tencent.tin.module.feedcomponent.label_poly.ui.impl;

import android.graphics.drawable.Drawable;

import com.tencent.component.image.ImageRequest;
import com.tencent.component.image.RequestListener;
import com.tencent.component.utils.ThreadUtils;

class ImageLoadListener implements RequestListener {
    final LabelPolyViewImpl owner;

    ImageLoadListener(LabelPolyViewImpl labelPolyViewImpl) {
        this.owner = labelPolyViewImpl;
    }

    @Override
    public void onLoadStarted(ImageRequest imageRequest) {
    }

    @Override
    public void onLoadComplete(ImageRequest imageRequest, boolean onMainThread) {
        Drawable drawable = imageRequest.getDrawable();
        // View changes must happen on the main thread, so a completion on another thread is posted
        // as a CoverImageUpdater instead.
        if (onMainThread) {
            this.owner.iconImage.setImageDrawable(drawable);
        } else {
            ThreadUtils.runOnUiThread(new CoverImageUpdater(this, drawable));
        }
    }

    @Override
    public void onLoadCanceled(ImageRequest imageRequest) {
    }

    @Override
    public void onProgress(ImageRequest imageRequest, float f) {
    }
}
