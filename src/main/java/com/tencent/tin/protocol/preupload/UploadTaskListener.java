/*
 * Relays upload callbacks for one PreUploadItem to the item and its manager. Progress marks the
 * item as uploading. Completion sets it to succeeded when retCode is 0 and to failed otherwise,
 * then advances the manager through nextPreUpload. onFailed changes nothing.
 */
package com.tencent.tin.protocol.preupload;

import com.tencent.tin.base.business.task.TaskCallback;
import com.tencent.tin.common.util.log.Logger;

class UploadTaskListener implements TaskCallback {
    final PreUploadItem item;

    UploadTaskListener(PreUploadItem item) {
        this.item = item;
    }

    @Override
    public int getState() {
        return 0;
    }

    @Override
    public void onFinished(int retCode, boolean success) {
        // Only retCode decides the state; the success flag is not read.
        if (retCode == 0) {
            this.item.state = 2;
        } else {
            this.item.state = 3;
        }
        Logger.debug("TinPreUploadManager", "pre upload end. path, retCode : " + this.item.image.getPath() + "," + retCode);
        this.item.manager.nextPreUpload();
    }

    @Override
    public void onFailed(int code, String message) {
    }

    @Override
    public void onProgress(long recvDataSize, long totalSize) {
        this.item.state = 1;
        Logger.debug("TinPreUploadManager", "pre uploading. path, recvDataSize : " + this.item.image.getPath() + "," + recvDataSize);
    }
}
