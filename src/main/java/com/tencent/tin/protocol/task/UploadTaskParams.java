/*
 * Declares the list of image tasks that a batch commit confirms together; the list has no default,
 * so it is null until it is set.
 */
package com.tencent.tin.protocol.task;

import com.tencent.upload.uinterface.b_2;
import com.tencent.upload.uinterface.data.ImageUploadTask;

import java.util.List;

/**
 * An upload task that carries other image tasks: the batch commit confirms all of them at once,
 * before their files are sent.
 */
public abstract class UploadTaskParams extends b_2
{
  public List<ImageUploadTask> uploadTasks;
}
