/*
 * Tells the Singleton base how to build a CrashReporter: create wraps the supplied context in a
 * new instance.
 */
package com.tencent.tin.report.monitor;

import android.content.Context;

import com.tencent.component.utils.Singleton;

final class CrashReporterFactory extends Singleton<CrashReporter, Context> {

    @Override
    protected CrashReporter create(Context context) {
        return new CrashReporter(context);
    }

}
