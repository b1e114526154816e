/*
 * Adapts a Runnable to the Job type that ThreadPool accepts; run ignores the JobContext and always
 * returns null.
 */
package com.tencent.tin.base.business;

import com.tencent.component.network.utils.thread.Job;
import com.tencent.component.network.utils.thread.JobContext;

final class RunnableWrapperTask implements Job<Object> {

    final Runnable runnable;

    RunnableWrapperTask(Runnable runnable){
        this.runnable = runnable;
    }

    @Override
    public Object run(JobContext context) {
        runnable.run();
        return null;
    }
}
