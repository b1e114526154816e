/*
 * Plain fields describing one download, filled in by Downloader and handed to a ReportHandler.
 */
package com.tencent.component.network.downloader.impl;

/**
 * Facts of one finished download, for statistics.
 */
public class DownloadReport
{
  public String url;
  public int networkType;
  public int resType;
  public long errCode;
  public long fileSize;
  public long speed;
  public long connectTime;
}
