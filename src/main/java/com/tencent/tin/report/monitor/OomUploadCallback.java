/*
 * Deletes the zipped OOM report when the reporter calls onFinish, whatever the result code, so the
 * temporary archive does not stay in the file cache.
 */
package com.tencent.tin.report.monitor;

import android.os.Bundle;

import com.tencent.component.utils.FileUtils;
import com.tencent.component.utils.report.ReportCallback;

import java.io.File;

class OomUploadCallback implements ReportCallback {

    final OomReporter owner;
    final File reportFile;

    OomUploadCallback(OomReporter owner, File reportFile) {
        this.owner = owner;
        this.reportFile = reportFile;
    }

    @Override
    public void onFinish(int code, Bundle result) {
        FileUtils.delete(reportFile);
    }

}
