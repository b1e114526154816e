package com.tencent.tin.protocol.request;

import com.tencent.upload.uinterface.b_2;
import com.tencent.upload.uinterface.m;

/**
 * Forwards results to the request. Success passes code 0, "success" and the result object. Failure
 * passes the given code and message with a null result. Progress and state updates are ignored.
 */
class BatchCommitUploadCallback
    implements m
{

	final TinUploadBatchCommitRequest request;
    BatchCommitUploadCallback(TinUploadBatchCommitRequest tinuploadbatchcommitrequest)
    {
        request = tinuploadbatchcommitrequest;
    }

    @Override
    public void a(b_2 task, long progress, long total)
    {
    }

    @Override
    public void a(b_2 task, Object obj)
    {
        request.onCommitResult(true, 0, "success", obj);
    }

    @Override
    public void a(b_2 task, int errorCode, String s)
    {
        request.onCommitResult(false, errorCode, s, null);
    }

    @Override
    public void a(b_2 task, int state)
    {
    }
}
