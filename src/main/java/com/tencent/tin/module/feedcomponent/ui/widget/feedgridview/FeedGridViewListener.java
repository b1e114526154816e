/*
 * Image-request listener bound to a FeedGridView. All four callback bodies are empty, so a load
 * starting, progressing, completing or being cancelled has no effect on the grid.
 */
package com.tencent.tin.module.feedcomponent.ui.widget.feedgridview;

import com.tencent.component.image.ImageRequest;
import com.tencent.component.image.RequestListener;

class FeedGridViewListener implements RequestListener {

    final FeedGridView gridView;

    FeedGridViewListener(FeedGridView gridView) {
        this.gridView = gridView;
    }

    @Override
    public void onLoadStarted(ImageRequest request) {

    }

    @Override
    public void onLoadCanceled(ImageRequest request) {
    }

    @Override
    public void onLoadComplete(ImageRequest request, boolean result) {
        
    }

    @Override
    public void onProgress(ImageRequest request, float progress) {
        
    }
}
