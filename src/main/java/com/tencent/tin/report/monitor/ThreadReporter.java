/*
 * Uploads thread dumps through the app reporter. upload applies sampling, Wi-Fi and non-empty
 * checks, zips every given file into one archive in the file cache, and sends it as a
 * ReportRequest with a DeleteFileCallback holding the archive. Unlike the leak and OOM reporters
 * it selects no files, and its content carries only the phone model and SDK level.
 */
package com.tencent.tin.report.monitor;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.tencent.component.cache.CacheCleaner;
import com.tencent.component.cache.file.FileCacheService;
import com.tencent.component.debug.DebugConfig;
import com.tencent.component.debug.ThreadDumpHandler;
import com.tencent.component.utils.NetworkUtils;
import com.tencent.component.utils.StorageUtils;
import com.tencent.component.utils.ZipUtils;
import com.tencent.component.utils.report.ReportCallback;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.report.data.ReportRequest;

import java.io.File;
import java.util.Random;
import java.util.UUID;

public class ThreadReporter implements ThreadDumpHandler {

    private final Context context;

    /**
     * Volatile for the double-checked lookup in getPackageInfo.
     */
    private volatile PackageInfo packageInfo;

    private final Random random = new Random();

    public ThreadReporter(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public boolean upload(File[] files) {
        // A sample miss returns false before network or files are examined.
        if (!shouldSample()) {
            return false;
        }

        if (!NetworkUtils.isWifiConnected(context)) {
            return false;
        }

        if (files == null || files.length == 0) {
            return false;
        }

        // All files go in, with no filtering or newest-file choice.
        File report = zipFiles(files);

        if (report == null) {
            return false;
        }

        String[] attachments = new String[]{report.getAbsolutePath()};

        // Hands the archive to DeleteFileCallback together with this reporter.
        return sendReport(buildTitle(), buildContent(), attachments, new DeleteFileCallback(this, report));
    }

    private boolean sendReport(String title, String text, String[] attachments, ReportCallback callback) {
        ReportRequest reportRequest = new ReportRequest();
        reportRequest.params.putString("title", title);
        reportRequest.params.putString("content", text);
        reportRequest.params.putStringArray("attach", attachments);

        AppContext.getReporter().report(reportRequest, callback);

        // Returns true once passed to the app reporter; the outcome comes only through the
        // callback.
        return true;
    }

    private boolean shouldSample() {
        // In debug builds every call passes; otherwise the "ReportThreadSampleRate" value (default
        // 0.1) is compared with nextFloat() in [0, 1).
        return DebugConfig.isDebug(context) || random.nextFloat() < getSampleRate();
    }

    private String buildTitle() {
        PackageInfo packageInfo = getPackageInfo();
        String uin = AppContext.getAccount().getUin();
        // Same "<versionName>-<uin>-THREAD" shape as the other reporters, with "null" for a
        // missing version.
        return (packageInfo != null ? packageInfo.versionName : null) + "-" + uin + "-THREAD";
    }

    /**
     * Two lines only, "PHONE_MODEL:" and "ANDROID_SDK:", each ending in a newline.
     */
    private String buildContent() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("PHONE_MODEL:").append(Build.MODEL).append('\n');
        stringBuilder.append("ANDROID_SDK:").append(Build.VERSION.SDK_INT).append('\n');
        return stringBuilder.toString();
    }

    /**
     * The archive gets a random UUID name. If the first path yields no non-empty file, a second
     * path is requested using whether the first was external, and null is returned if that also
     * fails.
     */
    private File zipFiles(File... files) {

        FileCacheService fileCacheManager = CacheCleaner.getFileCacheService(context);

        String entryName = UUID.randomUUID().toString() + ".zip";
        String zipPath = fileCacheManager.getPath(entryName);
        File report = zipPath != null ? new File(zipPath) : null;

        ZipUtils.zipFiles(files, report);

        if (!isValidFile(report)) {
            zipPath = fileCacheManager.getPath(entryName, StorageUtils.isExternalPath(zipPath));
            report = zipPath != null ? new File(zipPath) : null;

            ZipUtils.zipFiles(files, report);
        }

        if (!isValidFile(report)) {
            return null;
        }

        return report;

    }

    /**
     * A NameNotFoundException leaves the field null so later calls retry.
     */
    private PackageInfo getPackageInfo() {
        if (packageInfo == null) {
            synchronized (this) {
                if (packageInfo == null) {
                    try {
                        packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                    } catch (PackageManager.NameNotFoundException e) {
                        // Leave the package info unset
                    }
                }
            }
        }

        return packageInfo;
    }

    private static float getSampleRate() {
        return AppContext.getConfigManager().getFloat("ReportConfig", "ReportThreadSampleRate", 0.1F);
    }

    private static boolean isValidFile(File file) {
        return file != null && file.exists() && file.length() > 0;
    }

}
