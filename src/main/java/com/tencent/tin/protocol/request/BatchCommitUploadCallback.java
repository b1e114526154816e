/*
 * Passes the end of a batch-commit upload on to the owning TinUploadBatchCommitRequest, while the
 * progress and state overrides ignore what they receive.
 */
package com.tencent.tin.protocol.request;

import com.tencent.upload.uinterface.b_2;
import com.tencent.upload.uinterface.m;

class BatchCommitUploadCallback
    implements m
{

	final TinUploadBatchCommitRequest request;
    BatchCommitUploadCallback(TinUploadBatchCommitRequest commitRequest)
    {
        request = commitRequest;
    }

    @Override
    public void a(b_2 task, long progress, long total)
    {
    }

    @Override
    public void a(b_2 task, Object result)
    {
        // Success is always reported with code 0 and message "success", and the result is handed
        // through unchanged.
        request.onCommitResult(true, 0, "success", result);
    }

    @Override
    public void a(b_2 task, int errorCode, String errorMsg)
    {
        // A failure passes its code and message on, with no result attached.
        request.onCommitResult(false, errorCode, errorMsg, null);
    }

    @Override
    public void a(b_2 task, int state)
    {
    }
}
