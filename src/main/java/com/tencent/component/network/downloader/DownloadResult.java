/*
 * Result object that Downloader fills while it tries each path. The Status is created once and
 * changed in place by the fetch. The path is set only when a path succeeds. The error keeps the
 * last failure, even when a later path then succeeds.
 */
package com.tencent.component.network.downloader;

/**
 * How a download ended: where the file went, and what the server said about caching it.
 */
public class DownloadResult
{
  /**
   * What the response said: noCache when the server forbids keeping the file.
   */
  public static class Status
  {
    public boolean noCache;
    /**
     * Holds the status of the last response read, and stays 0 when no response arrived.
     */
    public int httpStatus;
  }

  private final String url;
  private String path;
  private final Status status = new Status();
  private Throwable error;

  public DownloadResult(String url)
  {
    this.url = url;
  }

  public String getUrl()
  {
    return url;
  }

  public String getPath()
  {
    return path;
  }

  public void setPath(String path)
  {
    this.path = path;
  }

  public Status getStatus()
  {
    return status;
  }

  public Throwable getError()
  {
    return error;
  }

  public void setError(Throwable error)
  {
    this.error = error;
  }
}
