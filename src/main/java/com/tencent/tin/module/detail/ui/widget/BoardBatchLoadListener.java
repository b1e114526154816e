/*
 * Receives image-request callbacks for a BoardBatchDetailView, which it keeps as owner. All four
 * callbacks have empty bodies, so the start, cancellation, completion and progress of a load cause
 * no action here.
 */
package com.tencent.tin.module.detail.ui.widget;

import com.tencent.component.image.ImageRequest;
import com.tencent.component.image.RequestListener;

/**
 * 图片加载监听器
 */
class BoardBatchLoadListener implements RequestListener {
    final BoardBatchDetailView owner;

    BoardBatchLoadListener(BoardBatchDetailView view) {
        owner = view;
    }

    @Override
    public void onLoadStarted(ImageRequest request) {
    }

    @Override
    public void onLoadCanceled(ImageRequest request) {

    }

    @Override
    public void onLoadComplete(ImageRequest request, boolean success) {

    }

    @Override
    public void onProgress(ImageRequest request, float progress) {

    }

}
