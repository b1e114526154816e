/*
 * Public-field record of one upload's identity, progress, errors and retries; TaskScheduler
 * compares getName with the upload-pause string.
 */
package com.tencent.tin.protocol.global;

public class UploadTaskInfo
{
  public boolean cancelled;
  public long createTime;
  public String errorMessage;
  public String filePath;
  public int flow;
  public int progress;
  public boolean retrying = false;
  public int retCode;
  public int retryCount;
  public TinQueueTask owner;
  public long updateTime;
  public String taskKey;
  public String name;

  public String getName()
  {
    return this.name;
  }

  public int getFlow()
  {
    return this.flow;
  }
}
