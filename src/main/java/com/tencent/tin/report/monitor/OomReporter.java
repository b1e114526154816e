/*
 * Uploads out-of-memory dumps through the app reporter. upload passes only sampled calls on Wi-Fi
 * with at least one file and zips the single newest file into the file cache. It sends the zip as
 * a ReportRequest, and OomUploadCallback deletes it when the report finishes. The flow matches
 * LeakReporter, but there is no file filtering and the archive entry is renamed.
 */
package com.tencent.tin.report.monitor;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.tencent.component.cache.CacheCleaner;
import com.tencent.component.cache.file.FileCacheService;
import com.tencent.component.debug.DebugConfig;
import com.tencent.component.debug.OomDumpHandler;
import com.tencent.component.utils.DeviceUtils;
import com.tencent.component.utils.NetworkUtils;
import com.tencent.component.utils.StorageUtils;
import com.tencent.component.utils.ZipUtils;
import com.tencent.component.utils.report.ReportCallback;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.report.data.ReportRequest;

import java.io.File;
import java.util.Random;
import java.util.UUID;

public class OomReporter implements OomDumpHandler {

    private final Context context;

    /**
     * Volatile so the double-checked locking in getPackageInfo hands a fully set value to other
     * threads.
     */
    private volatile PackageInfo packageInfo;

    private final Random random = new Random();

    public OomReporter(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public boolean upload(File[] files) {
        // A sample miss returns false before network or files are checked.
        if (!shouldSample()) {
            return false;
        }

        if (!NetworkUtils.isWifiConnected(context)) {
            return false;
        }

        if (files == null || files.length == 0) {
            return false;
        }

        // Any file kind qualifies; only the modification time decides.
        File origin = findLatest(files);

        if (origin == null) {
            return false;
        }

        File file = zipFile(origin);

        if (file == null) {
            return false;
        }

        String filePath = file.getAbsolutePath();
        String[] attachments = new String[]{filePath};

        // From here the zip belongs to the callback, which deletes it.
        return sendReport(buildTitle(), buildContent(), attachments, new OomUploadCallback(this, file));
    }

    private boolean sendReport(String title, String text, String[] attachments, ReportCallback callback) {
        ReportRequest reportRequest = new ReportRequest();
        reportRequest.params.putString("title", title);
        reportRequest.params.putString("content", text);
        reportRequest.params.putStringArray("attach", attachments);

        AppContext.getReporter().report(reportRequest, callback);

        // True only means the request was passed on.
        return true;
    }

    private boolean shouldSample() {
        // Debug builds bypass sampling; elsewhere the "ReportOomSampleRate" value, default 0.1, is
        // compared with nextFloat() in [0, 1).
        return DebugConfig.isDebug(context) || random.nextFloat() < getSampleRate();
    }

    private String buildTitle() {
        PackageInfo packageInfo = getPackageInfo();
        String uin = AppContext.getAccount().getUin();
        // For example version "1.0" and uin "42" give "1.0-42-OOM".
        return (packageInfo != null ? packageInfo.versionName : null) + "-" + uin + "-OOM";
    }

    private String buildContent() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("PHONE_MODEL:").append(Build.MODEL).append('\n');
        stringBuilder.append("ANDROID_SDK:").append(Build.VERSION.SDK_INT).append('\n');
        stringBuilder.append(DeviceUtils.getDeviceInfo(context)).append('\n');
        return stringBuilder.toString();

    }

    /**
     * The entry inside the archive is the device model plus the original name, e.g. "X1-a.hprof",
     * while the archive itself gets a random UUID name. A second attempt uses a path asked for
     * again with the external-storage flag of the first path; null means neither attempt left a
     * non-empty file.
     */
    private File zipFile(File file) {
        String entryName = Build.MODEL + "-" + file.getName();

        FileCacheService fileCacheManager = CacheCleaner.getFileCacheService(context);

        String shortName = UUID.randomUUID().toString() + ".zip";
        String zipPath = fileCacheManager.getPath(shortName);
        File out = zipPath != null ? new File(zipPath) : null;

        ZipUtils.zipFile(file, out, entryName);

        if (!isValidFile(out)) {
            zipPath = fileCacheManager.getPath(shortName, StorageUtils.isExternalPath(zipPath));
            out = zipPath != null ? new File(zipPath) : null;

            ZipUtils.zipFile(file, out, entryName);
        }

        if (!isValidFile(out)) {
            return null;
        }

        return out;
    }

    /**
     * Lookup failure keeps the field null so a later call retries.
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
        return AppContext.getConfigManager().getFloat("ReportConfig", "ReportOomSampleRate", 0.1F);
    }

    /**
     * Null entries are skipped and ties keep the first file seen; null comes back when every entry
     * is null.
     */
    private static File findLatest(File[] files) {
        File latest = null;

        if (files != null) {
            for (File file : files) {
                if (file == null) {
                    continue;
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

    private static boolean isValidFile(File file) {
        return file != null && file.exists() && file.length() > 0;
    }

}
