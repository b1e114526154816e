/*
 * Thread pool for proxy requests that logs any failure a task ends with. VideoProxy submits tasks
 * through submit, so a thrown exception is captured inside the returned Future and afterExecute
 * receives a null throwable. The Future is therefore read back to recover the cause.
 */
package com.syteria.player.proxy;

import android.util.Log;

import com.syteria.player.util.Logger;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

class ProxyThreadPool extends ThreadPoolExecutor {
    final VideoProxy proxy;

    public ProxyThreadPool(VideoProxy proxy, int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue workQueue) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
        this.proxy = proxy;
    }

    @Override
    protected void afterExecute(Runnable r, Throwable t) {
        super.afterExecute(r, t);

        Throwable throwable = t;
        // A finished Future rethrows its failure from get. An ExecutionException wraps the task's
        // own exception, which is unwrapped for the log.
        if (throwable == null && r instanceof Future<?>) {
            try {
                Future<?> future = (Future<?>) r;
                if (future.isDone()) {
                    future.get();
                }
            } catch (CancellationException exception) {
                throwable = exception;
            } catch (ExecutionException exception) {
                throwable = exception.getCause();
            } catch (InterruptedException exception) {
                // Restores the interrupt flag instead of swallowing it.
                Thread.currentThread().interrupt();
            }
        }

        if (throwable != null) {
            Logger.log(Log.ERROR, "VideoProxy", "error occurred during processing request " + throwable.toString());
            throwable.printStackTrace();
        }

    }
}
