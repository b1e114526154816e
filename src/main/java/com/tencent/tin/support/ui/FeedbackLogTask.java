/*
 * Background part of sending feedback: it collects zipped log archives and uploads them with the
 * feedback text through the app reporter. args must hold the title at index 0 and the combined
 * text at index 1, in the order FeedbackFragment passes them to execute. The attach list holds the
 * app log and, when the fragment's arguments ask for it, the WeChat log, leaving out any archive
 * that came back null.
 */
package com.tencent.tin.support.ui;

import com.tencent.component.thread.UIAsyncTask;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.FileUtil;
import com.tencent.tin.report.data.ReportRequest;

import java.io.File;
import java.util.ArrayList;

class FeedbackLogTask extends UIAsyncTask
{
  final FeedbackFragment fragment;

  FeedbackLogTask(FeedbackFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  protected Object doInBackground(Object[] args)
  {
    ArrayList paths = new ArrayList();
    File logFile = FileUtil.getLogFile("tin-" + FeedbackFragment.now() + ".zip", 0L);
    // archive reached 5 MB: build it again with a time limit
    if (logFile != null && logFile.length() >= 5242880L)
      logFile = FileUtil.getLogFile("tin-" + FeedbackFragment.now() + ".zip", 10800000L);
    if (logFile != null)
      paths.add(logFile.getAbsolutePath());
    if (this.fragment.isWithWechatLog())
    {
      File wechatLogFile = FileUtil.getWechatLogFile("wechat-" + FeedbackFragment.now() + ".zip", 0L);
      if (wechatLogFile != null)
        paths.add(wechatLogFile.getAbsolutePath());
    }
    ReportRequest request = new ReportRequest();
    request.params.putString("uid", String.valueOf(AppContext.getAccount().getUid()));
    request.params.putString("title", (String)args[0]);
    request.params.putString("content", (String)args[1]);
    // When no archive was built, an empty array is sent.
    request.params.putStringArray("attach", (String[])paths.toArray(new String[paths.size()]));
    AppContext.getReporter().report(request, null);
    return null;
  }
}
