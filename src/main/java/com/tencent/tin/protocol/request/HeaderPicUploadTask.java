/*
 * Image upload task for a header-picture request that reports its upload type through
 * HeaderPicUploadTaskType and builds its own action, so replies are decoded by
 * HeaderPicUploadFlow.
 */
package com.tencent.tin.protocol.request;

import com.tencent.upload.uinterface.UploadAction;
import com.tencent.upload.uinterface.UploadTaskType;
import com.tencent.upload.uinterface.data.ImageUploadTask;

class HeaderPicUploadTask extends ImageUploadTask {

    final TinUploadHeaderPicRequest request;

    HeaderPicUploadTask(TinUploadHeaderPicRequest tinUploadHeaderPicRequest, boolean preUpload, String fileName) {
        super(preUpload, fileName);
        this.request = tinUploadHeaderPicRequest;
    }

    @Override
    public UploadTaskType getUploadTaskType() {
        return new HeaderPicUploadTaskType(this);
    }

    @Override
    public UploadAction onCreateUploadAction(boolean preUpload) {
        // A preupload field of 1 forces independentUpload to false; otherwise the argument passes
        // through. The task acts as its own merge parent.
        return new HeaderPicUploadFlow(this, this, this.preupload == 1 ? false : preUpload);
    }
}
