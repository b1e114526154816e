/*
 * Progress-only callback for a single-picture request that shows byte counts in kilobytes, e.g.
 * 2048 of 8192 as 2 of 8, and pings the queue callback with onQueuePaused(null); it never changes
 * progress state or timing.
 */
package com.tencent.tin.protocol.request;

import com.tencent.tin.common.util.log.Logger;
import com.tencent.upload.uinterface.BaseUploadTask;
import com.tencent.upload.uinterface.UploadProgressCallback;

class PicUploadProgressListener implements UploadProgressCallback {

    final TinUploadPicRequest request;

    PicUploadProgressListener(TinUploadPicRequest tinUploadPicRequest) {
        this.request = tinUploadPicRequest;
    }

    @Override
    public void onProgress(BaseUploadTask flow, long totalSize, long recvDataSize) {
        Logger.debug("TinUploadPicRequest", "onProgress. received : " + recvDataSize);
        if (this.request.progress != null) {
            this.request.progress.updateProgress(recvDataSize / 1024, totalSize / 1024);
        }
        if (this.request.finishCallback != null) {
            this.request.finishCallback.onQueuePaused(null);
        }
    }
}
