/*
 * Fixed upload type for board image tasks: type id 31, sub-type 0 and flag 0, the same three
 * values the cover and pic task types return.
 */
package com.tencent.tin.protocol.request;

import com.tencent.upload.uinterface.UploadTaskType;

class BoardImageUploadTaskType implements UploadTaskType {

    final BoardImageUploadTask task;

    BoardImageUploadTaskType(BoardImageUploadTask boardImageUploadTask) {
        this.task = boardImageUploadTask;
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
