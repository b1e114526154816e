/*
 * Flow ids for tasks and client keys come from one shared counter, so ids handed out in one
 * process differ. Each run of steps starts in send, which clears the record of the sent request. A
 * step then reaches sendRequest, usually through TinRequest.start, which sends at most once per
 * run. Errors and responses both arrive at onResponse(task, result). The queue fields survive
 * parcelling in a fixed order; the running request, the queue link and the flags do not. State and
 * progress changes notify the queue when one is set, and buildProgress packs them into the row
 * info.
 */
package com.tencent.tin.protocol.global;

import android.media.MediaMetadataRetriever;
import android.os.Parcel;

import com.tencent.tin.base.business.ITinServiceListener;
import com.tencent.tin.base.business.TinBusinessService;
import com.tencent.tin.base.business.operation.upload.TinUploadConst;
import com.tencent.tin.base.business.task.TinTask;
import com.tencent.upload.model.UploadObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A task of the publish queue: runs in steps (onRun), each step starting one request whose result
 * comes back to onResponse(task, result), and keeps its queue state: 0 waiting, 1 running, 2
 * paused, 3 done, 5 failed. The dispatcher runs a step when the queue's scheduler starts the task
 * (send), and a step that is done moves on with super.send().
 */
public abstract class TinQueueTask extends TinTask
{
  /**
   * The counter is seeded with the seconds since the epoch when the class loads. Each call under
   * the class lock gets a value one above the last.
   */
  private static int flowSeed = (int) (System.currentTimeMillis() / 1000L);

  public TinPublishQueue publishQueue;
  public int flow;
  public int retCode;
  public String errorMessage;
  public boolean retrying;
  public int retryCount;
  public boolean cancelled;
  public String pauseReason;
  public String statusReason;
  public long createTime;
  protected int uploadScene;
  protected int taskType;
  protected TinUploadConst.UploadBusinessType businessType;
  private int state;
  private boolean queueUp;
  private long progressCurrent;
  private long progressTotal;
  /**
   * The request this run of the steps has sent: a step that runs the next one in turn and then
   * starts its own request again does not send it twice.
   */
  private TinRequest sentRequest;

  protected TinQueueTask(TinPublishQueue publishQueue, ITinServiceListener listener, int taskType, TinUploadConst.UploadBusinessType businessType)
  {
    // The task type is also the priority PublishService sorts responses by: 1 upload, 2 edit.
    super(null, listener, null, taskType);
    this.publishQueue = publishQueue;
    this.taskType = taskType;
    this.businessType = businessType;
    this.createTime = System.currentTimeMillis();
    // A new task gets a fresh flow; a restored task keeps its parcelled flow instead.
    renewFlow();
  }

  /**
   * Reads in exactly the order writeToParcel writes. publishQueue, retrying, cancelled,
   * statusReason and sentRequest are not parcelled, so a restored task has no queue to notify,
   * both flags false, and no sent request until these are set.
   */
  protected TinQueueTask(Parcel source)
  {
    super(source);
    this.flow = source.readInt();
    this.retCode = source.readInt();
    this.errorMessage = source.readString();
    this.retryCount = source.readInt();
    this.pauseReason = source.readString();
    this.createTime = source.readLong();
    this.uploadScene = source.readInt();
    this.taskType = source.readInt();
    String type = source.readString();
    // A null name was written for a null type. valueOf throws if the name no longer matches a
    // constant.
    this.businessType = type == null ? null : TinUploadConst.UploadBusinessType.valueOf(type);
    this.state = source.readInt();
    this.queueUp = source.readInt() != 0;
    this.progressCurrent = source.readLong();
    this.progressTotal = source.readLong();
  }

  /**
   * The running step's request is not kept: a restored task starts its step again with a new one.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags)
  {
    TinRequest current = request;
    // The field is nulled only while the superclass writes and is put back right after, so the
    // live task keeps its step.
    request = null;
    super.writeToParcel(dest, flags);
    request = current;
    // This order must match the Parcel constructor's reads field for field.
    dest.writeInt(flow);
    dest.writeInt(retCode);
    dest.writeString(errorMessage);
    dest.writeInt(retryCount);
    dest.writeString(pauseReason);
    dest.writeLong(createTime);
    dest.writeInt(uploadScene);
    dest.writeInt(taskType);
    dest.writeString(businessType == null ? null : businessType.name());
    dest.writeInt(state);
    dest.writeInt(queueUp ? 1 : 0);
    dest.writeLong(progressCurrent);
    dest.writeLong(progressTotal);
  }

  /**
   * Runs the current step. Returns false when there is nothing to wait for.
   */
  public abstract boolean onRun();

  /**
   * The result of the request the current step started.
   */
  public abstract void onResponse(TinTask task, ProtocolResult result);

  public abstract List<String> getUploadPaths();

  /**
   * The scheduler started the task, or a step is done: run the (next) step.
   */
  @Override
  public void send()
  {
    // Clearing the record lets this run's step send its request even when it is the same object as
    // last time, as on a retry.
    sentRequest = null;
    onRun();
  }

  /**
   * Sends the current step's request with this task as its callback, once per run of the steps.
   */
  public void sendRequest()
  {
    // Example: a step sets request R and calls sendRequest, so sentRequest becomes R and R is
    // sent. A later call in the same run with R still set returns at once. A null request is not
    // guarded and is passed to super.send().
    if (request != null && request == sentRequest)
      return;
    sentRequest = request;
    super.send();
  }

  @Override
  public void onResponse(ProtocolResult result)
  {
    // A null result is dropped, and no step hears of it.
    if (result != null)
      onResponse(this, result);
  }

  @Override
  public void onError(int code, String msg)
  {
    // An error becomes a result carrying its code and message, so the step's onResponse decides
    // what a failure means.
    ProtocolResult result = new ProtocolResult();
    result.setRetCode(code);
    result.setRetMsg(msg);
    onResponse(this, result);
  }

  public int getState()
  {
    return state;
  }

  /**
   * With notify the queue's listeners hear of the change.
   */
  public void setState(int state, boolean notify)
  {
    this.state = state;
    // With notify true but no queue, the state still changes, silently.
    if (notify && publishQueue != null)
      publishQueue.notifyQueueChanged();
  }

  public boolean isQueueUp()
  {
    return queueUp;
  }

  /**
   * Marks the task to wait for Wi-Fi.
   */
  public void setQueueUp()
  {
    queueUp = true;
  }

  public void clearQueueUp()
  {
    queueUp = false;
  }

  /**
   * A new flow id, so a retried upload is not taken for the old one.
   */
  public void renewFlow()
  {
    synchronized (TinQueueTask.class)
    {
      flow = ++flowSeed;
    }
  }

  /**
   * Returns this task's flow, not the shared counter.
   */
  public int getFlowSeed()
  {
    return flow;
  }

  public int getTaskType()
  {
    return taskType;
  }

  /**
   * Stops the running step; the task stays in the queue.
   */
  public void pause()
  {
    TinBusinessService.getInstance().getDispatcher().cancelTask(this);
  }

  public void onPaused()
  {
    pause();
  }

  /**
   * Stops the task for good. Returns true when it was stopped.
   */
  public boolean cancel()
  {
    // The flag is set before the dispatcher is told. The method always returns true.
    cancelled = true;
    TinBusinessService.getInstance().getDispatcher().cancelTask(this);
    return true;
  }

  public void beforeRemove()
  {
    // Only a running task (state 1) is cancelled. Waiting, paused, done or failed tasks are
    // removed as they are.
    if (state == 1)
      cancel();
  }

  public void afterRemove()
  {
    request = null;
  }

  /**
   * The outcome of a step's request, as the requests report it.
   */
  public void setResult(int code, String msg)
  {
    this.retCode = code;
    this.errorMessage = msg;
  }

  public void updateProgress(long current, long total)
  {
    this.progressCurrent = current;
    this.progressTotal = total;
    if (publishQueue != null)
      publishQueue.notifyQueueChanged();
  }

  /**
   * As the publish list row reads it: flow carries the queue state (2: stopped, with name as the
   * reason) and createTime/updateTime the progress done and its total.
   */
  public UploadTaskInfo buildProgress()
  {
    UploadTaskInfo info = new UploadTaskInfo();
    info.owner = this;
    info.cancelled = cancelled;
    info.createTime = progressCurrent;
    info.updateTime = progressTotal;
    info.errorMessage = errorMessage;
    info.flow = state;
    info.retCode = retCode;
    info.retrying = retrying;
    info.retryCount = retryCount;
    // Example: 30 of 120 gives 25. A total of 0 or less gives 0 instead of dividing by zero.
    info.progress = progressTotal <= 0 ? 0 : (int) (progressCurrent * 100 / progressTotal);
    List<String> paths = getUploadPaths();
    // Only the first path is shown, and null when there are none.
    info.filePath = paths != null && !paths.isEmpty() ? paths.get(0) : null;
    // The pause reason is shown only while the task is paused.
    info.name = state == 2 ? pauseReason : null;
    return info;
  }

  public UploadTaskInfo getTaskInfo()
  {
    return buildProgress();
  }

  /**
   * What the upload-complete event carries about the task.
   */
  public Object getResult()
  {
    return buildProgress();
  }

  public HashMap<Object, Object> getExtra()
  {
    return extras;
  }

  public TaskClassLoader getTaskClassLoader()
  {
    // The class name written here is what lets the queue find this subclass's loader when it reads
    // the task back.
    return new TaskClassLoader(getClass().getName());
  }

  public String getDescription()
  {
    return getClass().getSimpleName() + "[flow=" + flow + ", state=" + state + ", retCode=" + retCode + ", type=" + taskType + "]";
  }

  /**
   * Releases the retriever; a failure to release is only logged.
   */
  public static void release(MediaMetadataRetriever retriever)
  {
    try
    {
      retriever.release();
    }
    catch (IOException e)
    {
      com.tencent.tin.common.util.log.Logger.w("TinQueueTask", "release retriever: " + e);
    }
  }

  /**
   * The file paths of the objects, in order.
   */
  protected static List<String> collectFilePaths(List<? extends UploadObject> objects)
  {
    ArrayList<String> paths = new ArrayList<String>();
    if (objects != null)
    {
      // A null list gives an empty list. The order of the paths follows the objects.
      for (UploadObject object : objects)
        paths.add(object.getFilePath());
    }
    return paths;
  }

  /**
   * A fresh key for an upload the queue does not own (a pre-upload): it seeds the upload's flow
   * ids.
   */
  public static int generateClientKey()
  {
    synchronized (TinQueueTask.class)
    {
      // This draws from the same counter as renewFlow, so a client key never equals a task flow
      // handed out in the same process before the counter wraps.
      return ++flowSeed;
    }
  }
}
