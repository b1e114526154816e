/*
 * Deletes the callback's file once the report finishes, whatever result code or data comes back;
 * the owning reporter reference is stored alongside it.
 */
package com.tencent.tin.report.monitor;

import android.os.Bundle;

import com.tencent.component.utils.FileUtils;
import com.tencent.component.utils.report.ReportCallback;

import java.io.File;

class DeleteFileCallback implements ReportCallback {
    final File file;
    final ThreadReporter owner;

    DeleteFileCallback(ThreadReporter this$0, File file) {
        this.owner = this$0;
        this.file = file;
    }

    @Override
    public void onFinish(int resultCode, Bundle data) {
        FileUtils.delete(this.file);
    }
}
