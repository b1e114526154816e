/*
 * Upload callback for a board-images request that copies upload events onto that request's shared
 * fields: the progress view, the queue callback, the success counter, the list of file hashes
 * already counted and the failure list. Progress, success and error events pass a board-task gate,
 * and state changes bypass it. Each newly counted ImageUploadResult bumps currentIndex, hands any
 * decoded photo to the board task and calls onRequestEnd(true). Each accepted error is recorded in
 * failImageList and also calls onRequestEnd(true). onUploadSucceed is synchronized, so the
 * contains/add check on pendingIndexes and the counter update run as one step per listener
 * instance.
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

class BoardImagesUploadListener implements UploadTaskCallback {

    final TinUploadBoardImagesRequest request;

    BoardImagesUploadListener(TinUploadBoardImagesRequest tinUploadBoardImagesRequest) {
        this.request = tinUploadBoardImagesRequest;
    }

    @Override
    public void onUploadProgress(BaseUploadTask flow, long totalSize, long recvDataSize) {
        // callbacks are only handled while the board task is not in state 2
        if (this.request.boardTask instanceof TinUploadBoardTask
                ? ((TinUploadBoardTask) this.request.boardTask).getState() != 2
                : !(this.request.boardTask instanceof TinEditBoardTask) || ((TinEditBoardTask) this.request.boardTask).getState() != 2) {
            if (this.request.progress != null) {
                // Byte counts become kilobytes by integer division, so 1536 received of 4096
                // reports 1 of 4.
                this.request.progress.updateProgress(recvDataSize / 1024, totalSize / 1024);
                // Moves progress to state 1 unless it already reads 1 or 2, so a progress tick
                // never overwrites state 2.
                if (!(this.request.progress.getState() == 1 || this.request.progress.getState() == 2)) {
                    this.request.progress.setState(1, true);
                }
            }
            if (this.request.finishCallback != null) {
                this.request.finishCallback.onQueueChanged();
            }
            Logger.info("ShowOnDevice", "uploading story {} recvDataSize : " + recvDataSize + " totalSize : " + totalSize + "");
        }
    }

    @Override
    public synchronized void onUploadSucceed(BaseUploadTask flow, Object rsp) {
        Logger.info("ShowOnDevice", "OnUploadCallback.onUploadSucceed(" + (rsp != null ? rsp.toString() : "") + ") flow:"
                + (flow != null ? flow.flowId : 0) + " success: " + this.request.currentIndex
                + " total: " + this.request.totalImageCount);
        // A null board task, or one that is neither known type, passes this gate, so only a
        // TinUploadBoardTask or TinEditBoardTask in state 2 blocks the success.
        if (this.request.boardTask instanceof TinUploadBoardTask
                ? ((TinUploadBoardTask) this.request.boardTask).getState() != 2
                : !(this.request.boardTask instanceof TinEditBoardTask) || ((TinEditBoardTask) this.request.boardTask).getState() != 2) {
            // The count starts from currentIndex and is written back only when a new file is
            // counted below; responses that are not ImageUploadResult change nothing.
            int successCount = this.request.currentIndex;
            if (rsp instanceof ImageUploadResult) {
                if (this.request.pendingIndexes == null) {
                    this.request.pendingIndexes = new ArrayList<>();
                }
                // each file is counted only once, keyed by the hash of its path
                int hashCode = flow.uploadFilePath.hashCode();
                // A file is also skipped once the count already equals totalImageCount; with a
                // total of 3 and currentIndex 3, a further success only logs.
                if (!this.request.pendingIndexes.contains(hashCode) && successCount != this.request.totalImageCount) {
                    this.request.pendingIndexes.add(Integer.valueOf(hashCode));
                    successCount++;
                    this.request.currentIndex = successCount;
                    if (this.request.progress != null) {
                        // Each counted file resets the progress view to 0 of 0.
                        this.request.progress.updateProgress(0L, 0L);
                    }
                    // Decoding runs only for a non-empty business payload; a missing or empty
                    // payload still counts the file and still ends the request step.
                    if (((ImageUploadResult) rsp).vBusiNessData != null
                            && ((ImageUploadResult) rsp).vBusiNessData.length > 0) {
                        UploadPhotoRsp photoRsp = ProtocolUtil.decode(UploadPhotoRsp.class,
                                ((ImageUploadResult) rsp).vBusiNessData);
                        if (photoRsp != null) {
                            Logger.info("UploadPhoto", "url: " + photoRsp.photo.urls.get(Integer.valueOf(1)).url);
                            if (this.request.boardTask != null) {
                                // The path comes from imageObjects at endImageCount, not from the
                                // flow, so that index must point at the file this success belongs
                                // to.
                                this.request.boardTask.onPhotoUploaded(this.request.imageObjects.get(this.request.endImageCount).getFilePath(), photoRsp.photo);
                            }
                        }
                    }
                    // onRequestEnd(true) runs only for newly counted files; repeats and successes
                    // past the total only log.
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
        // Returns early only when the board task is one of the two known types and its state is 2;
        // a null or other board task falls through.
        if (!(this.request.boardTask instanceof TinUploadBoardTask) ? this.request.boardTask instanceof TinEditBoardTask ? ((TinEditBoardTask) this.request.boardTask).getState() == 2 : false : ((TinUploadBoardTask) this.request.boardTask).getState() == 2) {
            return;
        }
        // Every accepted error callback appends one entry, so the list grows once per failure
        // event.
        this.request.failImageList.add(new UploadErrorInfo(errorCode, errorMsg));
        if (this.request.progress != null) {
            this.request.progress.setResult(errorCode, errorMsg);
        }
        // Errors advance the request through the same onRequestEnd(true) path as successes.
        this.request.onRequestEnd(true);
    }

    @Override
    public void onUploadStateChange(BaseUploadTask flow, int state) {
        Logger.info("ShowOnDevice", "OnUploadCallback.onUploadStateChange. " + state);
        // The new state is skipped when it equals the current one or when progress is already in
        // state 2.
        if (this.request.progress != null && this.request.progress.getState() != state && this.request.progress.getState() != 2) {
            this.request.progress.setState(state, true);
        }
        if (this.request.finishCallback != null) {
            this.request.finishCallback.onQueueChanged();
        }
    }
}
