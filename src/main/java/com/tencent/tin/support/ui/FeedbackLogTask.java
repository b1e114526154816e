package com.tencent.tin.support.ui;

import com.tencent.component.thread.UIAsyncTask;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.FileUtil;
import com.tencent.tin.report.data.ReportRequest;

import java.io.File;
import java.util.ArrayList;

/**
 * Collects log archives in the background and hands them to the reporter with the feedback text.
 */
class FeedbackLogTask extends UIAsyncTask
{
  final FeedbackFragment fragment;

  FeedbackLogTask(FeedbackFragment paramFeedbackFragment)
  {
    this.fragment = paramFeedbackFragment;
  }

  /**
   * Expects two arguments: the title at index 0 and the content at index 1.
   */
  @Override
  protected Object doInBackground(Object[] paramArrayOfObject)
  {
    ArrayList localArrayList = new ArrayList();
    // The file name includes the current time in milliseconds so that each archive gets a distinct
    // name.
    File localFile1 = FileUtil.getLogFile("tin-" + FeedbackFragment.now() + ".zip", 0L);
    // archive reached 5 MB: build it again with a time limit
    if (localFile1 != null && localFile1.length() >= 5242880L)
      localFile1 = FileUtil.getLogFile("tin-" + FeedbackFragment.now() + ".zip", 10800000L);
    if (localFile1 != null)
      localArrayList.add(localFile1.getAbsolutePath());
    // The second archive is added only when the opening arguments set EXTRA_WITH_WECHAT_LOG.
    if (this.fragment.isWithWechatLog())
    {
      File localFile2 = FileUtil.getWechatLogFile("wechat-" + FeedbackFragment.now() + ".zip", 0L);
      if (localFile2 != null)
        localArrayList.add(localFile2.getAbsolutePath());
    }
    ReportRequest localReportRequest = new ReportRequest();
    localReportRequest.params.putString("uid", String.valueOf(AppContext.getAccount().getUid()));
    localReportRequest.params.putString("title", (String)paramArrayOfObject[0]);
    localReportRequest.params.putString("content", (String)paramArrayOfObject[1]);
    // The attachment array may be empty if no archive was produced.
    localReportRequest.params.putStringArray("attach", (String[])localArrayList.toArray(new String[localArrayList.size()]));
    AppContext.getReporter().report(localReportRequest, null);
    return null;
  }
}
