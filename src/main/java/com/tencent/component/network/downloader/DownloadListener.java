/*
 * Interface that receives progress, success, failure and cancel callbacks for a download, each
 * keyed by URL.
 */
package com.tencent.component.network.downloader;

/**
 * Told how a download of a URL goes.
 */
public interface DownloadListener
{
  void onDownloadCanceled(String url);

  void onDownloadFailed(String url, DownloadResult result);

  void onDownloadProgress(String url, long totalSize, float progress);

  void onDownloadSucceed(String url, DownloadResult result);
}
