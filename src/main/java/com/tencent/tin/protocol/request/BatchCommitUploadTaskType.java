/*
 * Fixed task-type values for a batch commit: a() returns 31, the same value TinUploadPicRequest
 * puts in iUploadType, and b() and c() return 0.
 */
package com.tencent.tin.protocol.request;

import com.tencent.upload.uinterface.n;

class BatchCommitUploadTaskType
    implements n
{

    final BatchCommitUploadTask owner;

    BatchCommitUploadTaskType(BatchCommitUploadTask uploadTask)
    {
        owner = uploadTask;
    }

    @Override
    public int a()
    {
        return 31;
    }

    @Override
    public int b()
    {
        return 0;
    }

    @Override
    public int c()
    {
        return 0;
    }
}
