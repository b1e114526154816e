/*
 * Every method ends in android.util.Log at a fixed level with the caller's tag. The long names and
 * log call the short ones, so a change to a short method reaches its aliases. Messages pass
 * through String.valueOf, so a null message is written as "null" rather than handed to the
 * platform as null.
 */
package com.tencent.tin.common.util.log;

import android.util.Log;

/**
 * The app's log front: every level writes to the platform log under the caller's tag. The short
 * names (d, i, w, e, v) and the long ones (debug, info, warn, error, verbose) are the same calls.
 */
public final class Logger
{
    private Logger()
    {
    }

    public static void v(String tag, String msg)
    {
        Log.v(tag, String.valueOf(msg));
    }

    public static void verbose(String tag, String msg)
    {
        v(tag, msg);
    }

    public static void d(String tag, String msg)
    {
        Log.d(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg, Throwable tr)
    {
        // The platform log appends the throwable's stack trace after the message.
        Log.d(tag, String.valueOf(msg), tr);
    }

    public static void debug(String tag, String msg)
    {
        d(tag, msg);
    }

    public static void debug(String tag, String msg, Throwable tr)
    {
        d(tag, msg, tr);
    }

    public static void i(String tag, String msg)
    {
        Log.i(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg, Throwable tr)
    {
        Log.i(tag, String.valueOf(msg), tr);
    }

    public static void info(String tag, String msg)
    {
        i(tag, msg);
    }

    public static void info(String tag, String msg, Throwable tr)
    {
        // info with a throwable goes through i, so its stack trace is logged at info level, not
        // error.
        i(tag, msg, tr);
    }

    /**
     * Debug level, as written by callers that pass no level.
     */
    public static void log(String tag, String msg)
    {
        d(tag, msg);
    }

    public static void w(String tag, String msg)
    {
        Log.w(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg, Throwable tr)
    {
        Log.w(tag, String.valueOf(msg), tr);
    }

    public static void warn(String tag, String msg)
    {
        w(tag, msg);
    }

    public static void warn(String tag, String msg, Throwable tr)
    {
        w(tag, msg, tr);
    }

    public static void e(String tag, String msg)
    {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable tr)
    {
        Log.e(tag, String.valueOf(msg), tr);
    }

    public static void error(String tag, String msg)
    {
        e(tag, msg);
    }

    public static void error(String tag, String msg, Throwable tr)
    {
        e(tag, msg, tr);
    }

    public static void printException(Throwable tr)
    {
        // Uses the fixed tag "Logger", with the throwable's toString as the message followed by
        // its stack trace.
        Log.e("Logger", String.valueOf(tr), tr);
    }

    /**
     * The platform log writes through at once, so nothing is left to flush.
     */
    public static void flush()
    {
    }
}
