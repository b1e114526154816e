/*
 * Hands each task to a shared pool. It optionally waits a bounded time for the result and logs
 * instead of throwing when the wait fails.
 */
package com.syteria.player.util;

import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * Runs player calls on a worker thread so a stuck MediaPlayer cannot block the caller for longer
 * than the given time.
 */
public class TaskScheduler {
    /**
     * A cached pool starts a new thread whenever none is idle, so one stuck task does not hold up
     * the tasks submitted after it.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * Runs the task; with wait set, blocks up to timeoutMs for it to finish. A task that takes
     * longer keeps running and the caller goes on.
     */
    public static void schedule(Runnable task, long timeoutMs, boolean wait, String name) {
        Future<?> future = executor.submit(task);
        if (!wait) {
            return;
        }
        try {
            // A timeout, an exception thrown by the task, or an interrupt all end up as the same
            // WARN log line. The task is not cancelled.
            future.get(timeoutMs, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            Logger.log(Log.WARN, "TaskScheduler", name + " did not finish: " + e);
        }
    }
}
