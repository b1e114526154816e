/*
 * Uploads memory leak dumps through the app reporter. upload gates on sampling, Wi-Fi and a
 * non-empty file list, picks the newest heap dump and newest text log, and zips both into the file
 * cache. It then sends a ReportRequest whose LeakUploadCallback deletes the zip when the report
 * finishes. False means nothing was queued; true means the request was handed on, not that it was
 * delivered.
 */
package com.tencent.tin.report.monitor;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.tencent.component.cache.CacheCleaner;
import com.tencent.component.cache.file.FileCacheService;
import com.tencent.component.debug.DebugConfig;
import com.tencent.component.debug.LeakDumpHandler;
import com.tencent.component.utils.DeviceUtils;
import com.tencent.component.utils.NetworkUtils;
import com.tencent.component.utils.StorageUtils;
import com.tencent.component.utils.ZipUtils;
import com.tencent.component.utils.report.ReportCallback;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.report.data.ReportRequest;

import java.io.File;
import java.io.FileFilter;
import java.util.Random;
import java.util.UUID;

/**
 * 内存泄漏上报
 */

public class LeakReporter implements LeakDumpHandler {

    /**
     * Shared filters for picking the dump and its log.
     */
    private static final FileFilter HPROF_FILTER = new HprofFilter();
    private static final FileFilter TXT_FILTER = new TxtFilter();

    private final Context context;

    /**
     * Volatile so the double-checked lookup in getPackageInfo publishes the value to other
     * threads.
     */
    private volatile PackageInfo packageInfo;

    private final Random random = new Random();

    public LeakReporter(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public boolean upload(File[] files) {
        // Sampling runs first, so a skipped sample never touches the network state or files.
        if (!shouldSample()) {
            return false;
        }

        if (!NetworkUtils.isWifiConnected(context)) {
            return false;
        }

        if (files == null || files.length == 0) {
            return false;
        }

        File dump = findLatest(files, HPROF_FILTER);
        File log = findLatest(files, TXT_FILTER);

        // Both a dump and a log are required; either one missing cancels the upload.
        if (dump == null || log == null) {
            return false;
        }

        File report = zipFiles(dump, log);

        if (report == null) {
            return false;
        }

        String[] attachments = new String[]{report.getAbsolutePath()};

        // The callback takes over the zip from here and removes it in onFinish.
        return sendReport(buildTitle(), buildContent(), attachments, new LeakUploadCallback(this, report));
    }

    private boolean sendReport(String title, String text, String[] attachments, ReportCallback callback) {
        ReportRequest reportRequest = new ReportRequest();
        reportRequest.params.putString("title", title);
        reportRequest.params.putString("content", text);
        reportRequest.params.putStringArray("attach", attachments);

        AppContext.getReporter().report(reportRequest, callback);

        // Always true once handed off; delivery results only reach the callback.
        return true;
    }

    private boolean shouldSample() {
        // Debug builds always report. Otherwise nextFloat() lies in [0, 1), so a rate of 0.1
        // passes about one call in ten, 1 or more always passes, and 0 or less never does.
        return DebugConfig.isDebug(context) || random.nextFloat() < getSampleRate();
    }

    private String buildTitle() {
        PackageInfo packageInfo = getPackageInfo();
        String uin = AppContext.getAccount().getUin();
        // Yields "<versionName>-<uin>-LEAK", with "null" in place of the version when the package
        // lookup failed.
        return (packageInfo != null ? packageInfo.versionName : null) + "-" + uin + "-LEAK";
    }

    private String buildContent() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("PHONE_MODEL:").append(Build.MODEL).append('\n');
        stringBuilder.append("ANDROID_SDK:").append(Build.VERSION.SDK_INT).append('\n');
        stringBuilder.append(DeviceUtils.getDeviceInfo(context)).append('\n');
        return stringBuilder.toString();

    }

    /**
     * Names the zip with a random UUID. If the first path gives no non-empty file, it asks the
     * cache service for a path again, passing whether the first path was on external storage, and
     * zips once more. Null comes back unless one of the two attempts produced a non-empty file.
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
     * A failed lookup leaves the field null, so the next call tries again.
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
        // Read from the "ReportConfig" settings, falling back to 0.1.
        return AppContext.getConfigManager().getFloat("ReportConfig", "ReportLeakSampleRate", 0.1F);
    }

    /**
     * Skips null entries and those the filter rejects; on equal modification times the earlier
     * entry is kept, and null comes back when nothing matches.
     */
    private static File findLatest(File[] files, FileFilter fileFilter) {
        File latest = null;

        if (files != null) {
            for (File file : files) {
                if (file == null) {
                    continue;
                }

                if (fileFilter != null) {
                    if (!fileFilter.accept(file)) {
                        continue;
                    }
                }

                if (latest == null) {
                    latest = file;
                } else {
                    if (latest.lastModified() < file.lastModified()) {
                        latest = file;
                    }
                }
            }
        }

        return latest;
    }

    /**
     * A file counts only if it exists and is not empty.
     */
    private static boolean isValidFile(File file) {
        return file != null && file.exists() && file.length() > 0;
    }


}
