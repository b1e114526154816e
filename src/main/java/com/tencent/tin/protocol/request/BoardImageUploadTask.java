/*
 * Image upload task for a board-images request that keeps a back-reference to that request and, on
 * every call, reports its upload type as a new BoardImageUploadTaskType wrapping itself.
 */
package com.tencent.tin.protocol.request;

import com.tencent.upload.uinterface.UploadTaskType;
import com.tencent.upload.uinterface.data.ImageUploadTask;

class BoardImageUploadTask extends ImageUploadTask {

    final TinUploadBoardImagesRequest request;

    BoardImageUploadTask(TinUploadBoardImagesRequest tinUploadBoardImagesRequest, boolean preUpload, String fileName) {
        super(preUpload, fileName);
        this.request = tinUploadBoardImagesRequest;
    }

    @Override
    public UploadTaskType getUploadTaskType() {
        return new BoardImageUploadTaskType(this);
    }
}
