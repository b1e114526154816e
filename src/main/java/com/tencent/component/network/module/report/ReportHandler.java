package com.tencent.component.network.module.report;

import com.tencent.component.network.downloader.impl.DownloadReport;

/**
 * Takes the report of each finished download.
 */
public abstract class ReportHandler
{
  public abstract void onReport(DownloadReport report);
}
