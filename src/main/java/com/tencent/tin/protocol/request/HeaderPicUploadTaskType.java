/*
 * Upload type for header-picture tasks: id 29, sub-type 0 and flag 1, unlike the image task types
 * here in both id and flag.
 */
package com.tencent.tin.protocol.request;

import com.tencent.upload.uinterface.UploadTaskType;

class HeaderPicUploadTaskType implements UploadTaskType {

    final HeaderPicUploadTask task;

    HeaderPicUploadTaskType(HeaderPicUploadTask headerPicUploadTask) {
        this.task = headerPicUploadTask;
    }

    @Override
    public int getTypeId() {
        return 29;
    }

    @Override
    public int getSubType() {
        return 0;
    }

    @Override
    public int getFlag() {
        return 1;
    }
}
