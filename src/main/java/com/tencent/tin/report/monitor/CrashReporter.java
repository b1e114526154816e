/*
 * Wires the app into a crash reporting library. getInstance hands out a reporter built through
 * CrashReporterFactory. install registers the library with a CrashListener, an UploadListener and
 * a configuration, points it at a private "tomb" directory, and optionally sets a user id.
 * CrashListener calls back into getVersionInfo.
 */
package com.tencent.tin.report.monitor;

import android.content.Context;

import com.tencent.component.utils.NetworkUtils;
import com.tencent.component.utils.LogUtil;
import com.tencent.component.utils.Singleton;
import com.tencent.tin.common.AppVersion;
import com.tencent.tin.common.DebugMode;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CrashReporter {

    /**
     * Shared log tag, also used by CrashListener and UploadListener.
     */
    static final String TAG = "CrashReporter";
    private final Context appContext;
    /**
     * Flips to true on the first install so the library is set up once per instance.
     */
    private final AtomicBoolean installed = new AtomicBoolean(false);

    private static final Singleton<CrashReporter, Context> FACTORY = new CrashReporterFactory();

    CrashReporter(Context context) {
        // Keeps the application context rather than whatever context was passed in.
        appContext = context.getApplicationContext();
    }

    public void install(String userIdentifier, boolean debugMode) {
        // getAndSet makes the check and the flag change one atomic step, so two racing calls
        // cannot both reach initSdk. A repeat call throws in debug mode and only logs a warning
        // otherwise.
        if (installed.getAndSet(true)) {
            if (DebugMode.isDebugMode()) {
                throw new IllegalStateException("Crash reporter has already been installed.");
            }

            LogUtil.w(TAG, "Crash reporter has already been installed. Is this ok?");
        } else {
            initSdk(debugMode);
        }

        // Runs on every call that does not throw, so a repeat install can still change the user
        // id.
        if (userIdentifier != null) {
            setUserId(userIdentifier);
        }
    }

    private void initSdk(boolean debugMode) {
        // The library is registered first and only then given the directory path; getDir creates
        // "tomb" in the app's private storage if it is absent.
        com.tencent.feedback.eup.b crashListener = createCrashListener();
        com.tencent.feedback.b.b uploadListener = createUploadListener();
        com.tencent.feedback.eup.d config = buildConfig(appContext);
        com.tencent.feedback.eup.c.a(appContext, crashListener, uploadListener, debugMode, config);
        File nativeRoot = appContext.getDir("tomb", 0);
        String tombPath = nativeRoot.getAbsolutePath();
        com.tencent.feedback.eup.c.a(appContext, tombPath, true);
    }

    /**
     * Null ids are ignored.
     */
    public void setUserId(String userId) {
        if (userId != null) {
            com.tencent.feedback.eup.c.a(appContext, userId);
        }
    }

    /**
     * Fixed settings except one value, which is 1000 when Wi-Fi is connected and 200 otherwise;
     * the choice is made once, at install time.
     */
    private com.tencent.feedback.eup.d buildConfig(Context context) {
        com.tencent.feedback.eup.d config = new com.tencent.feedback.eup.d();
        config.a(true);
        config.d(true);
        config.f(3000);
        config.a(10);
        config.c(1);
        config.b(10);

        if (NetworkUtils.isWifiConnected(context)) {
            config.e(1000);
        } else {
            config.e(200);
        }

        return config;

    }

    private com.tencent.feedback.b.b createUploadListener() {
        return new UploadListener(this);
    }

    private com.tencent.feedback.eup.b createCrashListener() {
        return new CrashListener(this);
    }

    /**
     * Produces "versionName:" and "versionCode:" lines, each ending in CRLF; any Throwable while
     * reading the version yields null instead.
     */
    final String getVersionInfo() {
        String info = null;

        try {
            StringBuilder sb = new StringBuilder();
            sb.append("versionName:").append(AppVersion.getVersionName()).append("\r\n");
            sb.append("versionCode:").append(AppVersion.getVersionCode()).append("\r\n");
            info = sb.toString();
        } catch (Throwable e) {
            // Ignored
        }

        return info;
    }

    /**
     * Delegates to FACTORY, whose create builds a reporter from the given context.
     */
    public static CrashReporter getInstance(Context context) {
        return FACTORY.get(context);
    }

}
