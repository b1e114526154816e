/*
 * Wraps an upload callback so that setting cancelled silences it. Each of the four reports is
 * forwarded only while the flag is false and a target exists; a null target makes the wrapper drop
 * everything.
 */
package com.tencent.tin.protocol.request;

import com.tencent.upload.uinterface.b_2;
import com.tencent.upload.uinterface.m;

/**
 * Passes an upload's reports on to the caller's callback until the upload is cancelled; after
 * that the reports are dropped.
 */
final class CancellableUploadCallback implements m {
    private final m target;
    /**
     * volatile lets the reporting thread see a cancel made on another thread. A report that passed
     * the check before the flag was set still reaches the target.
     */
    volatile boolean cancelled;

    CancellableUploadCallback(m target) {
        this.target = target;
    }

    @Override
    public void a(b_2 task, long totalSize, long recvDataSize) {
        if (!cancelled && target != null)
            target.a(task, totalSize, recvDataSize);
    }

    @Override
    public void a(b_2 task, Object result) {
        if (!cancelled && target != null)
            target.a(task, result);
    }

    @Override
    public void a(b_2 task, int errorCode, String errorMsg) {
        if (!cancelled && target != null)
            target.a(task, errorCode, errorMsg);
    }

    @Override
    public void a(b_2 task, int state) {
        if (!cancelled && target != null)
            target.a(task, state);
    }
}
