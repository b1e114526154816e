/*
 * Fixed upload type for single-picture tasks: type id 31, sub-type 0 and flag 0, matching the
 * board and cover image types.
 */
package com.tencent.tin.protocol.request;

import com.tencent.upload.uinterface.UploadTaskType;

class PicUploadTaskType implements UploadTaskType {

    final PicUploadTask task;

    PicUploadTaskType(PicUploadTask picUploadTask) {
        this.task = picUploadTask;
    }

    @Override
    public int getTypeId() {
        return 31;
    }

    @Override
    public int getSubType() {
        return 0;
    }

    @Override
    public int getFlag() {
        return 0;
    }
}
