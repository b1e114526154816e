/*
 * Image request listener for BoardBatchDetailFragment that passes a finished image to a share
 * method chosen by the fragment's currentPhotoIndex.
 */
package com.tencent.tin.module.detail.ui;

import android.graphics.drawable.Drawable;

import com.tencent.component.image.ImageRequest;
import com.tencent.component.image.RequestListener;
import com.tencent.tin.common.util.log.Logger;

class ImageLoadListener implements RequestListener {

    final BoardBatchDetailFragment fragment;

    ImageLoadListener(BoardBatchDetailFragment boardBatchDetailFragment) {
        this.fragment = boardBatchDetailFragment;
    }

    @Override
    public void onLoadStarted(ImageRequest imageRequest) {
        Logger.e("BoardBatchDetailFragment", "onImageFailed " + imageRequest.getUrl());
    }

    /**
     * Cancel and progress events are ignored.
     */
    @Override
    public void onLoadCanceled(ImageRequest imageRequest) {
    }

    @Override
    public void onProgress(ImageRequest imageRequest, float f) {
    }

    @Override
    public void onLoadComplete(ImageRequest imageRequest, boolean z) {
        Logger.i("BoardBatchDetailFragment", "loaded " + imageRequest.getUrl());
        Drawable drawable = imageRequest.getDrawable();
        // When the boolean flag is true, the share call runs right here on the calling thread.
        // Otherwise the drawable is wrapped in ImageApplyRunnable and posted to the UI thread,
        // which chooses the share method when it runs.
        if (z) {
            // 3 selects the session share and 4 the timeline share; any other index drops the
            // image.
            if (this.fragment.currentPhotoIndex == 3) {
                this.fragment.shareToWxSession(drawable);
            } else if (this.fragment.currentPhotoIndex == 4) {
                this.fragment.shareToWxTimeline(drawable);
            }
        } else {
            this.fragment.postOnUiThread(new ImageApplyRunnable(this, drawable));
        }
    }
}
