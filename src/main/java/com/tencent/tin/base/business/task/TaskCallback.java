/*
 * Callbacks for a task's state, failure code and message, completion, and progress counts.
 */
package com.tencent.tin.base.business.task;

public abstract interface TaskCallback
{
    public abstract int getState();

    public abstract void onFailed(int code, String message);

    public abstract void onFinished(int code, boolean success);

    public abstract void onProgress(long current, long total);
}
