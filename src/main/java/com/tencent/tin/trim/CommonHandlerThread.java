/*
 * Provides one process-wide background thread with a shared Handler on its looper for posting and
 * removing delayed tasks. The thread is created when the class loads and started on first use. The
 * public static methods are synchronized on the class, so the thread is started at most once and
 * the handler is created at most once.
 */
package com.tencent.tin.trim;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public final class CommonHandlerThread extends HandlerThread {
    private static Handler handler;
    private static CommonHandlerThread instance;
    private static String THREAD_NAME = "CommonThread";
    private static boolean started = false;

    static {
        instance = new CommonHandlerThread(THREAD_NAME);
    }

    public CommonHandlerThread(String name) {
        super(name);
    }

    /**
     * Runs only under the class lock from the synchronized callers. The flag keeps start from
     * being called twice, which a Thread rejects.
     */
    private static void startIfNeeded() {
        if (!started) {
            started = true;
            instance.start();
        }
    }

    public static synchronized Looper getCommonLooper() {
        startIfNeeded();
        // getLooper blocks until the started thread has prepared its looper.
        return instance.getLooper();
    }

    public static synchronized boolean isRunning() {
        return instance.isAlive();
    }

    private static void ensureHandler() {
        if (handler == null) {
            handler = new Handler(getCommonLooper());
        }
    }

    public static synchronized boolean postDelayed(Runnable runnable, long delay) {
        ensureHandler();
        return handler.postDelayed(runnable, delay);
    }

    public static synchronized void removeCallbacks(Runnable runnable) {
        ensureHandler();
        handler.removeCallbacks(runnable);
    }
}
