/*
 * Video upload task for a video request that keeps a back-reference to that request and, on every
 * call, reports a new VideoUploadTaskType wrapping itself.
 */
package com.tencent.tin.protocol.request;

import com.tencent.upload.uinterface.UploadTaskType;
import com.tencent.upload.uinterface.data.VideoUploadTask;

class VideoUploadTask2 extends VideoUploadTask {

    final TinUploadVideoRequest request;

    VideoUploadTask2(TinUploadVideoRequest tinUploadVideoRequest, int uploadMethod) {
        super(uploadMethod);
        this.request = tinUploadVideoRequest;
    }

    @Override
    public UploadTaskType getUploadTaskType() {
        return new VideoUploadTaskType(this);
    }
}
