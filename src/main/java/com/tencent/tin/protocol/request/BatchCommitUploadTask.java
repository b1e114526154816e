/*
 * Upload parameters for a batch commit that keep the owning TinUploadBatchCommitRequest, where
 * each getUploadTaskType call wraps this object in a new BatchCommitUploadTaskType.
 */
package com.tencent.tin.protocol.request;

import com.tencent.upload.uinterface.n;

class BatchCommitUploadTask extends com.tencent.tin.protocol.task.UploadTaskParams
{

    final TinUploadBatchCommitRequest request;

    BatchCommitUploadTask(TinUploadBatchCommitRequest commitRequest)
    {
        request = commitRequest;
    }

    @Override
    public n getUploadTaskType()
    {
        return new BatchCommitUploadTaskType(this);
    }
}
