/*
 * Upload type for video tasks: id 35, sub-type 1 and flag 0, the only type here with a nonzero
 * sub-type.
 */
package com.tencent.tin.protocol.request;

import com.tencent.upload.uinterface.UploadTaskType;

class VideoUploadTaskType implements UploadTaskType {

    final VideoUploadTask2 task;

    VideoUploadTaskType(VideoUploadTask2 videoUploadTask2) {
        this.task = videoUploadTask2;
    }

    @Override
    public int getTypeId() {
        return 35;
    }

    @Override
    public int getSubType() {
        return 1;
    }

    @Override
    public int getFlag() {
        return 0;
    }
}
