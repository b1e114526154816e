/*
 * Fixed upload type for cover image tasks: type id 31, sub-type 0 and flag 0, the same values as
 * the board and pic image types.
 */
package com.tencent.tin.protocol.request;

import com.tencent.upload.uinterface.UploadTaskType;

class CoverImageUploadTaskType implements UploadTaskType {

    final CoverImageUploadTask task;

    CoverImageUploadTaskType(CoverImageUploadTask coverImageUploadTask) {
        this.task = coverImageUploadTask;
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
