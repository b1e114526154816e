/*
 * Image upload task for a single-picture request that keeps a back-reference to that request and,
 * on every call, reports a new PicUploadTaskType wrapping itself.
 */
package com.tencent.tin.protocol.request;

import com.tencent.upload.uinterface.UploadTaskType;
import com.tencent.upload.uinterface.data.ImageUploadTask;

class PicUploadTask extends ImageUploadTask {

    final TinUploadPicRequest request;

    PicUploadTask(TinUploadPicRequest tinUploadPicRequest, boolean preUpload, String fileName) {
        super(preUpload, fileName);
        this.request = tinUploadPicRequest;
    }

    @Override
    public UploadTaskType getUploadTaskType() {
        return new PicUploadTaskType(this);
    }
}
