/*
 * Listens for image load results, logs every failure, and turns a sampled share of successes and
 * decode failures into ReportKeys reports. onResult filters each result, asks shouldReport for
 * one-in-ten sampling, fills comm_id, result_code and detail from the static helpers, and hands
 * the keys to the app reporter with no callback. The counter belongs to each instance; the command
 * id and the per-thread builder are shared by all.
 */
package com.tencent.tin.report.monitor;

import android.util.Log;

import com.tencent.component.cache.image.ImageDecodeException;
import com.tencent.component.image.ImageRequest;
import com.tencent.component.image.LoadResult;
import com.tencent.component.image.LoadStateListener;
import com.tencent.component.utils.LogUtil;
import com.tencent.component.utils.PullRefreshListener;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.protocol.request.TinNetworkRequest;
import com.tencent.tin.report.data.ReportKeys;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 上报图片加载结果
 */

public class ImageLoadReporter implements LoadStateListener {

    /**
     * Built on first use from the service prefix, then reused.
     */
    private static String cachedCommId;

    /**
     * Each thread gets its own builder, so buildDetail can reuse one without locking.
     */
    private static ThreadLocal<StringBuilder> builderCache = new StringBuilderLocal();

    /**
     * Counts only results that pass the earlier filters in onResult.
     */
    private final AtomicInteger reportCounter = new AtomicInteger(0);

    // Lets one in every ten calls through.
    private boolean shouldReport() {
        // Calls 1 to 9 return false; the 10th returns true and resets the count to 0, so the next
        // hit is the 20th.
        boolean hit = false;

        if (reportCounter.incrementAndGet() >= 10) {
            reportCounter.set(0);
            hit = true;
        }

        return hit;

    }

    @Override
    public void onResult(ImageRequest request, LoadResult result) {
        // Requests that opt out of reporting are dropped before even being logged.
        if (request == null || result == null || request.isReportDisabled()) {
            return;
        }

        // Logging comes before sampling, so every failure reaches the log even when no report is
        // sent.
        logLoadFailure(request, result);

        // Only successes and decode failures go on; any other failure is logged but never
        // reported.
        if (!result.isSuccess() && !result.isDecodeFailed()) {
            return;
        }

        if (!shouldReport()) {
            return;
        }

        // time_cost is always sent as 0.
        ReportKeys reportKeys = new ReportKeys();
        reportKeys.params.putString("comm_id", getCommId());
        reportKeys.params.putInt("result_code", getResultCode(request, result));
        reportKeys.params.putString("detail", buildDetail(request, result));
        reportKeys.params.putInt("time_cost", 0);

        AppContext.getReporter().report(reportKeys, null);
    }

    private static String getCommId() {
        if (cachedCommId == null) {
            cachedCommId = TinNetworkRequest.getServicePrefix() + "imageDecode";
        }

        return cachedCommId;
    }

    /**
     * Success is 0. Otherwise the code is the hash of the exception's simple class name, prefixed
     * "Local" when the URL is not a network URL and the exception is an ImageDecodeException. A
     * failure with no exception gives -1. So the same ImageDecodeException yields different codes
     * for a network URL and a local file.
     */
    private static int getResultCode(ImageRequest request, LoadResult result) {
        if (result.isSuccess()) {
            return 0;
        }

        String exceptionName;

        // Distinguish "image decode exception" between remote + local
        Throwable e = result.getException();

        if (PullRefreshListener.isNetworkUrl(request.getUrl()) || e == null || !(e instanceof ImageDecodeException)) {
            exceptionName = getExceptionName(result.getException());
        } else {
            exceptionName = "Local" + getExceptionName(result.getException());
        }

        return exceptionName == null ? -1 : exceptionName.hashCode();
    }

    /**
     * Output looks like "url:<url>,cacheKey:<key>,exceptionName:<name>,exceptionDetail:<trace>"
     * plus ",<extra>" when an extra is present; a missing exception prints "null" for both name
     * and trace.
     */
    private static String buildDetail(ImageRequest request, LoadResult result) {
        StringBuilder stringBuilder = builderCache.get();
        stringBuilder.append("url:");
        stringBuilder.append(request.getUrl()).append(',');
        stringBuilder.append("cacheKey:");
        stringBuilder.append(request.getCacheKey()).append(',');
        stringBuilder.append("exceptionName:");
        stringBuilder.append(getExceptionName(result.getException())).append(',');
        stringBuilder.append("exceptionDetail:");
        stringBuilder.append(getStackTrace(result.getException()));

        if (result.getExtra() != null) {
            stringBuilder.append(',');
            stringBuilder.append(result.getExtra());
        }

        String detail = stringBuilder.toString();

        // Clears the shared builder so the next call on this thread starts empty; without it
        // details would pile up across reports.
        stringBuilder.delete(0, stringBuilder.length());

        return detail;
    }

    private static String getExceptionName(Throwable e) {
        return e == null ? null : e.getClass().getSimpleName();
    }

    private static String getStackTrace(Throwable e) {
        return e == null ? null : Log.getStackTraceString(e);
    }

    /**
     * Only results flagged failed are logged, with the fail reason and the exception.
     */
    private static void logLoadFailure(ImageRequest request, LoadResult result) {
        if (result.isFailed()) {
            LogUtil.e("ImageLoadReporter", "fail to load image: " + request.getUrl() + ", cacheKey=" + request.getCacheKey() + ", reason=" + result.getFailReason(),
                    result.getException());
        }
    }

}
