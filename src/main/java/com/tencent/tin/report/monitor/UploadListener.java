/*
 * Logs the start and end of uploads reported by the crash library, but only when the type value
 * equals 206; every other type is ignored.
 */
package com.tencent.tin.report.monitor;

import com.tencent.component.utils.LogUtil;

/**
 * 崩溃日志上报结果回调
 */

class UploadListener implements com.tencent.feedback.b.b {

    final CrashReporter crashReporter;

    UploadListener(CrashReporter crashReporter) {
        this.crashReporter = crashReporter;
    }

    @Override
    public void a(int beginType) {
        if (beginType == 206) {
            LogUtil.i(CrashReporter.TAG, "Upload crash start: " + beginType);
        }
    }

    @Override
    public void a(int endType, int retCode, long sendCount, long receiverCount, boolean deleInFile, String additionalInfo) {
        // The end log is a four-line summary of the sent and received counts, the boolean flag and
        // the extra info, under Chinese labels.
        if (endType == 206) {
            StringBuilder sb = new StringBuilder();
            sb.append("上行流量：").append(sendCount).append('\n');
            sb.append("下行流量：").append(receiverCount).append('\n');
            sb.append("成功与否：").append(deleInFile).append('\n');
            sb.append("额外信息：").append(additionalInfo);

            LogUtil.i(CrashReporter.TAG, "Upload crash end: \n" + sb.toString());
        }
    }

}
