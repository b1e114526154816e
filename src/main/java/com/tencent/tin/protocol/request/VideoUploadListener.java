/*
 * Callback for a video upload request that forwards byte progress and the returned video id to the
 * request's board task and nudges its queue callback. Progress, success and error use the same
 * board-task gate as the image listeners, so a known board task in state 2 blocks them. A success
 * that passes the gate always calls finishRequest, even when the response is not a
 * VideoUploadResult. An error records its result and signals the queue but does not finish the
 * request. The current file is read from videoObjects at curIndex.
 */
package com.tencent.tin.protocol.request;

import android.text.TextUtils;

import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.protocol.model.UploadVideoObject;
import com.tencent.tin.protocol.task.TinEditBoardTask;
import com.tencent.tin.protocol.task.TinUploadBoardTask;
import com.tencent.upload.uinterface.BaseUploadTask;
import com.tencent.upload.uinterface.UploadTaskCallback;
import com.tencent.upload.uinterface.data.VideoUploadResult;

class VideoUploadListener implements UploadTaskCallback {

    final TinUploadVideoRequest request;

    VideoUploadListener(TinUploadVideoRequest tinUploadVideoRequest) {
        this.request = tinUploadVideoRequest;
    }

    @Override
    public void onUploadProgress(BaseUploadTask flow, long totalSize, long recvDataSize) {
        // callbacks are only handled while the board task is not in state 2
        if (this.request.boardTask instanceof TinUploadBoardTask
                ? ((TinUploadBoardTask) this.request.boardTask).getState() != 2
                : !(this.request.boardTask instanceof TinEditBoardTask) || ((TinEditBoardTask) this.request.boardTask).getState() != 2) {
            if (this.request.boardTask != null) {
                // Byte progress is passed raw to the board task's onUploadFinished on every tick.
                this.request.boardTask.onUploadFinished(recvDataSize, totalSize);
            }
            if (this.request.finishCallback != null) {
                this.request.finishCallback.onQueueChanged();
            }
            // curIndex must be a valid index into videoObjects, or this log line throws after the
            // callbacks have already run.
            Logger.info("ShowOnDevice", "uploading shuoshuo Video {" + this.request.videoObjects.get(this.request.curIndex).getFilePath() + "} recvDataSize : " + recvDataSize + " totalSize : " + totalSize + "");
        }
    }

    @Override
    public void onUploadSucceed(BaseUploadTask flow, Object rsp) {
        Logger.info("ShowOnDevice", "Upload Video succeed!");
        if (this.request.boardTask instanceof TinUploadBoardTask
                ? ((TinUploadBoardTask) this.request.boardTask).getState() != 2
                : !(this.request.boardTask instanceof TinEditBoardTask) || ((TinEditBoardTask) this.request.boardTask).getState() != 2) {
            // Only a VideoUploadResult resets progress and passes the file path and sVid on; other
            // responses skip straight to the queue signal and finish.
            if (rsp instanceof VideoUploadResult) {
                if (this.request.progress != null) {
                    this.request.progress.updateProgress(0L, 0L);
                }
                if (this.request.boardTask != null) {
                    this.request.boardTask.onBatchRenamed(this.request.videoObjects.get(this.request.curIndex).getFilePath(), ((VideoUploadResult) rsp).sVid);
                }
            }
            if (this.request.finishCallback != null) {
                this.request.finishCallback.onQueueChanged();
            }
            // The request finishes after the queue callback has been signalled.
            this.request.finishRequest();
        }
    }

    @Override
    public void onUploadError(BaseUploadTask flow, int errorCode, String errorMsg) {
        // Returns early only for a known board-task type in state 2; a null or other board task
        // proceeds.
        if (!(this.request.boardTask instanceof TinUploadBoardTask) ? this.request.boardTask instanceof TinEditBoardTask ? ((TinEditBoardTask) this.request.boardTask).getState() == 2 : false : ((TinUploadBoardTask) this.request.boardTask).getState() == 2) {
            return;
        }
        // Logging comes after the gate, so a blocked error leaves no log line, unlike the image
        // listeners, which log first.
        Logger.error("ShowOnDevice", "OnUploadCallback.onUploadError errorCode=" + errorCode + " errorMsg=" + errorMsg + "type:" + flow.getUploadTaskType());
        if (this.request.progress != null) {
            this.request.progress.setResult(errorCode, errorMsg);
        }
        if (this.request.finishCallback != null) {
            // A null or empty message counts as a queue change; a nonempty one pauses the queue
            // with that text.
            if (TextUtils.isEmpty(errorMsg)) {
                this.request.finishCallback.onQueueChanged();
            } else {
                this.request.finishCallback.onQueuePaused(errorMsg);
            }
        }
    }

    @Override
    public void onUploadStateChange(BaseUploadTask flow, int state) {
        Logger.info("ShowOnDevice", "OnUploadCallback.onUploadStateChange. " + state);
        // Any differing state is applied, even over state 2, and the queue callback is not
        // signalled, unlike the image listeners.
        if (this.request.progress != null && this.request.progress.getState() != state) {
            this.request.progress.setState(state, true);
        }
    }
}
