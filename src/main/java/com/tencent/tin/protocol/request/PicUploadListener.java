/*
 * Callback for a single-picture request that sends each upload event to the request's task
 * callback, progress view and queue callback, with no board-task gate. A success turns the
 * ImageUploadResult into an UploadFileResponse passed to callbackResponse, and an error goes to
 * callbackError. batchId doubles as the start time for timing the upload and is stamped on the
 * first progress tick.
 */
package com.tencent.tin.protocol.request;

import android.text.TextUtils;

import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.upload.uinterface.BaseUploadTask;
import com.tencent.upload.uinterface.UploadTaskCallback;
import com.tencent.upload.uinterface.data.ImageUploadResult;

class PicUploadListener implements UploadTaskCallback {

    final TinUploadPicRequest request;

    PicUploadListener(TinUploadPicRequest tinUploadPicRequest) {
        this.request = tinUploadPicRequest;
    }

    @Override
    public void onUploadProgress(BaseUploadTask flow, long totalSize, long recvDataSize) {
        if (this.request.taskCallback != null) {
            this.request.taskCallback.onProgress(recvDataSize, totalSize);
        }
        if (this.request.progress != null) {
            // Kilobytes by integer division: 1536 received of 4096 shows as 1 of 4.
            this.request.progress.updateProgress(recvDataSize / 1024, totalSize / 1024);
            // Moves progress to state 1 unless it already reads 1 or 2.
            if (!(this.request.progress.getState() == 1 || this.request.progress.getState() == 2)) {
                this.request.progress.setState(1, true);
            }
        }
        if (this.request.finishCallback != null) {
            // Progress ticks signal the queue callback with onQueuePaused(null), as success and
            // state changes do.
            this.request.finishCallback.onQueuePaused(null);
        }
        // A value of -1 marks an unset batchId; the first tick stores the current time, and later
        // ticks measure elapsed time from it.
        if (-1 == this.request.batchId) {
            this.request.batchId = System.currentTimeMillis();
        }
        Logger.info("ShowOnDevice", "uploading pic {" + this.request.filePath + "} recvDataSize : " + recvDataSize + " totalSize : " + totalSize + "");
        // Elapsed time is logged once received equals total and total is nonzero; a start 2500 ms
        // earlier logs 2.5s, and a zero-size file never logs.
        if (recvDataSize == totalSize && totalSize != 0) {
            Logger.info("ShowOnDevice", "upload file: {" + this.request.filePath + "} succeed use time : " + (((float) (System.currentTimeMillis() - this.request.batchId)) / 1000.0f) + "s");
        }
    }

    @Override
    public void onUploadError(BaseUploadTask flow, int errorCode, String errorMsg) {
        Logger.error("ShowOnDevice", "OnUploadCallback.onUploadError errorCode=" + errorCode + " errorMsg=" + errorMsg);
        if (this.request.progress != null) {
            this.request.progress.setResult(errorCode, errorMsg);
        }
        // The request's own error path runs before taskCallback learns of the failure.
        this.request.callbackError(errorCode, errorMsg);
        if (this.request.taskCallback != null) {
            this.request.taskCallback.onFinished(errorCode, false);
        }
        // With no finish callback the handler stops here, after the progress view, the request and
        // taskCallback have been told.
        if (this.request.finishCallback == null) {
            return;
        }
        // A null or empty message counts as a plain queue change; a nonempty one pauses the queue
        // with that text.
        if (TextUtils.isEmpty(errorMsg)) {
            this.request.finishCallback.onQueueChanged();
        } else {
            this.request.finishCallback.onQueuePaused(errorMsg);
        }
    }

    @Override
    public void onUploadSucceed(BaseUploadTask flow, Object rsp) {
        Logger.error("ShowOnDevice", "OnUploadCallback.onUploadSucceed(" + (rsp != null ? rsp.toString() : "") + ")");
        // A null response is ignored; any other response is cast to ImageUploadResult, and a
        // different type makes the cast throw ClassCastException.
        if (rsp != null) {
            if (this.request.progress != null) {
                this.request.progress.setResult(0, "");
            }
            ImageUploadResult result = (ImageUploadResult) rsp;
            TinUploadPicRequest.UploadFileResponse response = new TinUploadPicRequest.UploadFileResponse();
            response.albumId = result.sAlbumID;
            response.height = result.iHeight;
            response.width = result.iWidth;
            response.photoId = result.sPhotoID;
            response.slocId = result.sSloc;
            response.url = result.sBURL;
            response.uploadTime = this.request.uploadTime;
            // Joins account id, uploadTime and the request's clientFakeKey with underscores, e.g.
            // 123, 456 and abc give 123_456_abc.
            response.clientFakeKey = AppContext.getAccount().getAccountId() + "_" + this.request.uploadTime + "_" + this.request.clientFakeKey;
            response.originUploadUrl = !this.request.filePath.startsWith("file://") ? "file://" + this.request.filePath : this.request.filePath;
            response.oPhotoId = result.sOriPhotoID;
            response.owidth = result.iOriWidth;
            response.oheight = result.iOriHeight;
            this.request.callbackResponse(response);
            if (this.request.taskCallback != null) {
                this.request.taskCallback.onFinished(0, true);
            }
            if (this.request.finishCallback != null) {
                this.request.finishCallback.onQueuePaused(null);
            }
        }
    }

    @Override
    public void onUploadStateChange(BaseUploadTask flow, int state) {
        Logger.info("ShowOnDevice", "OnUploadCallback.onUploadStateChange. " + state);
        // The new state is skipped when it is unchanged or when progress is already in state 2.
        if (this.request.progress != null && this.request.progress.getState() != state && this.request.progress.getState() != 2) {
            this.request.progress.setState(state, true);
        }
        if (this.request.finishCallback != null) {
            this.request.finishCallback.onQueuePaused(null);
        }
    }
}
