/*
 * Upload callback for a cover-images request. It follows the board-images listener in gating,
 * hash-based counting of files, failure recording and calls to onRequestEnd(true). Progress goes
 * straight to the board task as raw byte counts, with no progress-view update and no queue
 * callback. A counted success reports the decoded photo through onPhotoUpdated and does not reset
 * the progress view. onUploadSucceed is synchronized, so the check against pendingIndexes and the
 * counter update are not split across threads for this listener.
 */
package com.tencent.tin.protocol.request;

import QUALEBEX.UploadPhotoRsp;

import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.protocol.task.TinEditBoardTask;
import com.tencent.tin.protocol.task.TinUploadBoardTask;
import com.tencent.upload.model.UploadImageObject;
import com.tencent.upload.uinterface.BaseUploadTask;
import com.tencent.upload.uinterface.UploadTaskCallback;
import com.tencent.upload.uinterface.data.ImageUploadResult;
import com.tencent.wns.util.ProtocolUtil;

import java.util.ArrayList;

class CoverImagesUploadListener implements UploadTaskCallback {

    final TinUploadCoverImagesRequest request;

    CoverImagesUploadListener(TinUploadCoverImagesRequest tinUploadCoverImagesRequest) {
        this.request = tinUploadCoverImagesRequest;
    }

    @Override
    public void onUploadProgress(BaseUploadTask flow, long totalSize, long recvDataSize) {
        // callbacks are only handled while the board task is not in state 2
        if (this.request.boardTask instanceof TinUploadBoardTask
                ? ((TinUploadBoardTask) this.request.boardTask).getState() != 2
                : !(this.request.boardTask instanceof TinEditBoardTask) || ((TinEditBoardTask) this.request.boardTask).getState() != 2) {
            // Forwards received and total bytes unscaled, e.g. 1536 of 4096 stays 1536 of 4096,
            // unlike the kilobyte figures the board listener shows.
            if (this.request.boardTask != null) {
                this.request.boardTask.onProgressUpdated(recvDataSize, totalSize);
            }
        }
    }

    @Override
    public synchronized void onUploadSucceed(BaseUploadTask flow, Object rsp) {
        Logger.info("ShowOnDevice", "OnUploadCallback.onUploadSucceed(" + (rsp != null ? rsp.toString() : "") + ") flow:"
                + (flow != null ? flow.flowId : 0) + " success: " + this.request.currentIndex
                + " total: " + this.request.totalImageCount);
        // Same gate as progress: a null board task or one of neither known type passes, and only a
        // known type in state 2 blocks.
        if (this.request.boardTask instanceof TinUploadBoardTask
                ? ((TinUploadBoardTask) this.request.boardTask).getState() != 2
                : !(this.request.boardTask instanceof TinEditBoardTask) || ((TinEditBoardTask) this.request.boardTask).getState() != 2) {
            int successCount = this.request.currentIndex;
            if (rsp instanceof ImageUploadResult) {
                if (this.request.pendingIndexes == null) {
                    this.request.pendingIndexes = new ArrayList<>();
                }
                // each file is counted only once, keyed by the hash of its path
                int hashCode = flow.uploadFilePath.hashCode();
                // Stops counting once currentIndex reaches totalImageCount or the path hash is
                // already recorded; either case only logs below.
                if (!this.request.pendingIndexes.contains(hashCode) && successCount != this.request.totalImageCount) {
                    this.request.pendingIndexes.add(Integer.valueOf(hashCode));
                    successCount++;
                    this.request.currentIndex = successCount;
                    // A file with no payload or an empty one still counts and still triggers
                    // onRequestEnd.
                    if (((ImageUploadResult) rsp).vBusiNessData != null
                            && ((ImageUploadResult) rsp).vBusiNessData.length > 0) {
                        UploadPhotoRsp photoRsp = ProtocolUtil.decode(UploadPhotoRsp.class,
                                ((ImageUploadResult) rsp).vBusiNessData);
                        if (photoRsp != null) {
                            Logger.info("UploadPhoto", "url: " + photoRsp.photo.urls.get(Integer.valueOf(1)).url);
                            if (this.request.boardTask != null) {
                                // The reported path is read from imageObjects at endImageCount, so
                                // that index must be valid and match this upload.
                                this.request.boardTask.onPhotoUpdated(this.request.imageObjects.get(this.request.endImageCount).getFilePath(), photoRsp.photo);
                            }
                        }
                    }
                    // Only newly counted files reach onRequestEnd(true) here.
                    this.request.onRequestEnd(true);
                } else {
                    Logger.info("ShowOnDevice", "OnUploadCallback.onUploadSucceed, has success, flow:"
                            + (flow != null ? flow.flowId : 0));
                }
            }
        }
    }

    @Override
    public void onUploadError(BaseUploadTask flow, int errorCode, String errorMsg) {
        Logger.error("ShowOnDevice", "OnUploadCallback.onUploadError errorCode=" + errorCode + " errorMsg=" + errorMsg);
        // Early return happens only for a known board-task type in state 2; otherwise the error is
        // recorded.
        if (!(this.request.boardTask instanceof TinUploadBoardTask) ? this.request.boardTask instanceof TinEditBoardTask ? ((TinEditBoardTask) this.request.boardTask).getState() == 2 : false : ((TinUploadBoardTask) this.request.boardTask).getState() == 2) {
            return;
        }
        // One CoverUploadErrorInfo is appended per accepted error callback.
        this.request.failImageList.add(new CoverUploadErrorInfo(errorCode, errorMsg));
        if (this.request.progress != null) {
            this.request.progress.setResult(errorCode, errorMsg);
        }
        this.request.onRequestEnd(true);
    }

    @Override
    public void onUploadStateChange(BaseUploadTask flow, int state) {
        Logger.info("ShowOnDevice", "OnUploadCallback.onUploadStateChange. " + state);
        // Applies the new state unless it is unchanged or progress is already in state 2; the
        // board-task gate is not checked here.
        if (this.request.progress != null && this.request.progress.getState() != state && this.request.progress.getState() != 2) {
            this.request.progress.setState(state, true);
        }
        if (this.request.finishCallback != null) {
            this.request.finishCallback.onQueueChanged();
        }
    }
}
