/*
 * Receives crash library callbacks for CrashReporter. Each crash callback logs the event and
 * records its time and type with SafeModeManager. The rest supply no byte data and pass on
 * CrashReporter's version text.
 */
package com.tencent.tin.report.monitor;

import android.util.Log;

import com.tencent.component.utils.LogUtil;
import com.tencent.safemode.SafeModeConst.CrashType;
import com.tencent.safemode.SafeModeManager;
import com.tencent.tin.common.util.log.Logger;

/**
 * 捕获崩溃日志回调
 */

class CrashListener implements com.tencent.feedback.eup.b {

    final CrashReporter crashReporter;

    CrashListener(CrashReporter crashReporter) {
        this.crashReporter = crashReporter;
    }

    /**
     * Records a NATIVE_CRASH; the three arguments are only logged.
     */
    @Override
    public void a(int arg0, int arg1, String msg) {
        LogUtil.i(CrashReporter.TAG, "onNativeCrash, arg0: " + arg0 + ", arg1: " + arg1 + ", arg2: " + msg);
        SafeModeManager.getInstance().onCrash(System.currentTimeMillis(), CrashType.NATIVE_CRASH);
    }

    /**
     * The logger is flushed right after the stack trace is written and before the JAVA_CRASH is
     * recorded.
     */
    @Override
    public void a(final Thread thread, final Throwable crash) {
        LogUtil.i(CrashReporter.TAG, "onCrashHappen, thread: " + thread.getName() + ", crash: " + crash);
        Logger.e("CrashReporter", crash.getMessage() + "\n" + Log.getStackTraceString(crash));
        Logger.flush();
        SafeModeManager.getInstance().onCrash(System.currentTimeMillis(), CrashType.JAVA_CRASH);
    }

    @Override
    public boolean b(Thread thread, Throwable crash) {
        LogUtil.i(CrashReporter.TAG, "onCrashFinished, thread: " + thread.getName() + ", crash: " + crash);
        return true;
    }

    @Override
    public byte[] a() {
        return null;
    }

    /**
     * May be null when building the version text threw.
     */
    @Override
    public String b() {
        return crashReporter.getVersionInfo();
    }

}
