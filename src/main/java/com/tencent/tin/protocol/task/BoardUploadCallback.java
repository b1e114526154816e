/*
 * Callback interface through which board uploads report batch completion, batch id renames,
 * per-photo updates and uploads, and current/total progress counts.
 */
package com.tencent.tin.protocol.task;

import QUALEBEX.Photo;

public abstract interface BoardUploadCallback
{
  public abstract void onBatchDone(String batchId);

  public abstract void onBatchRenamed(String oldBatchId, String newBatchId);

  public abstract void onPhotoUpdated(String batchId, Photo photo);

  public abstract void onPhotoUploaded(String batchId, Photo photo);

  public abstract void onProgressUpdated(long current, long total);

  public abstract void onUploadFinished(long current, long total);
}
