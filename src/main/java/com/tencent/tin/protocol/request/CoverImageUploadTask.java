/*
 * Image upload task for a cover-images request that keeps a back-reference to that request and, on
 * every call, reports its upload type as a new CoverImageUploadTaskType wrapping itself.
 */
package com.tencent.tin.protocol.request;

import com.tencent.upload.uinterface.UploadTaskType;
import com.tencent.upload.uinterface.data.ImageUploadTask;

class CoverImageUploadTask extends ImageUploadTask {

    final TinUploadCoverImagesRequest request;

    CoverImageUploadTask(TinUploadCoverImagesRequest tinUploadCoverImagesRequest, boolean preUpload, String fileName) {
        super(preUpload, fileName);
        this.request = tinUploadCoverImagesRequest;
    }

    @Override
    public UploadTaskType getUploadTaskType() {
        return new CoverImageUploadTaskType(this);
    }
}
