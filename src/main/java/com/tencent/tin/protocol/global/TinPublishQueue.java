package com.tencent.tin.protocol.global;

import android.content.Context;
import android.os.Looper;
import android.os.Parcel;

import com.tencent.component.utils.StorageUtils;
import com.tencent.component.utils.ToastUtil;
import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.EventSource;
import com.tencent.component.utils.handler.BaseHandler;
import com.tencent.component.utils.NetworkUtils;
import com.tencent.tin.base.business.TinBusinessService;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.ResourceStrings;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.proxy.outbox.OutBoxEventHelper;
import com.tencent.tin.service.PublishService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the upload tasks for one account, saves them to a file named after the uin and starts at
 * most one task at a time through TaskScheduler.
 */
public class TinPublishQueue<E>
{
  ArrayList<TinQueueTask> tasks = new ArrayList<TinQueueTask>();
  /**
   * 0 means the scheduler has not yet posted a QueueNotifier.
   */
  long lastRunTime = 0L;
  /**
   * Bound to the main looper, so TaskScheduler and QueueNotifier always run on the main thread.
   */
  BaseHandler handler = new BaseHandler(Looper.getMainLooper());
  private boolean changed = false;
  private QueueListener listener;

  public TinPublishQueue(QueueListener paramQueueListener)
  {
    this.listener = paramQueueListener;
  }

  /**
   * Returns null without a context, so getTaskFile and persist then write nothing.
   */
  public static String getOutboxDir(Context paramContext)
  {
    if (paramContext == null)
      return null;
    return StorageUtils.getDirPath(paramContext, "outbox", true) + File.separator;
  }

  public void pauseAll(String paramString)
  {
    Logger.i("QzoneUpload", "pauseAll: " + paramString);
    Iterator localIterator = this.tasks.iterator();
    while (localIterator.hasNext())
    {
      TinQueueTask localTinQueueTask = (TinQueueTask)localIterator.next();
      localTinQueueTask.setState(2, false);
      localTinQueueTask.pauseReason = paramString;
    }
    notifyQueueChanged();
    persist(AppContext.getAccount().getUid());
  }

  /**
   * A null task adds nothing but still schedules a run.
   */
  public synchronized void addTask(TinQueueTask paramTinQueueTask)
  {
    if (paramTinQueueTask == null)
    {
      scheduleTaskRun();
    }
    else
    {
      // The request is attached to the listener before the task is added, so it reports from its
      // first run.
      if (paramTinQueueTask.request != null)
        paramTinQueueTask.request.attach(paramTinQueueTask, this.listener);
      this.tasks.add(paramTinQueueTask);
      paramTinQueueTask.statusReason = "add_task";
      Logger.i("QzoneUpload", "addTask. flow,size." + paramTinQueueTask.flow + "," + this.tasks.size());
      notifyQueueChanged();
      scheduleTaskRun();
      persist(AppContext.getAccount().getUid());
      // The first task in an empty queue records queue_first_task_time. removeTask and
      // completeTask delete it when the queue empties.
      if (this.tasks.size() == 1)
        AppContext.getPreferences().getUserPreferences(AppContext.getAccount().getAccountId()).edit().putLong("queue_first_task_time", System.currentTimeMillis()).commit();
    }
  }

  /**
   * beforeRemove runs only if the task is queued. afterRemove and onTaskRemoved run only if it was
   * really removed. The queue is persisted either way.
   */
  public synchronized boolean removeTask(TinQueueTask paramTinQueueTask)
  {
    boolean bool = false;
    if (paramTinQueueTask != null)
    {
      if (this.tasks.contains(paramTinQueueTask))
      {
        paramTinQueueTask.beforeRemove();
        bool = doRemoveTask(paramTinQueueTask);
        this.changed = true;
        notifyQueueChanged();
        scheduleTaskRun();
      }
      if (bool)
      {
        paramTinQueueTask.afterRemove();
        if (this.listener != null)
          this.listener.onTaskRemoved(paramTinQueueTask);
      }
      Logger.i("QzoneUpload", "removeTask. flow,size." + paramTinQueueTask.flow + "," + this.tasks.size());
      persist(AppContext.getAccount().getUid());
      if (this.tasks.isEmpty())
        AppContext.getPreferences().getUserPreferences(AppContext.getAccount().getAccountId()).edit().remove("queue_first_task_time").commit();
    }
    return bool;
  }

  public void pauseTask(TinQueueTask paramTinQueueTask, String paramString)
  {
    paramTinQueueTask.setState(2, false);
    paramTinQueueTask.pauseReason = paramString;
    paramTinQueueTask.onPaused();
    notifyQueueChanged();
    persist(AppContext.getAccount().getUid());
    scheduleTaskRun();
  }

  /**
   * Returns true when the flow was renewed or the task moved from state 2 to state 0. Callers
   * persist only then. A run is scheduled for any non-null task.
   */
  private synchronized boolean doResumeTask(TinQueueTask paramTinQueueTask)
  {
    boolean bool = false;
    if (paramTinQueueTask == null)
    {
      Logger.i("QzoneUpload", "doResumeTask. task is null");
    }
    else
    {
      // A nonzero retCode gets a new flow and is reset to 0, so the retry does not carry the old
      // flow or error.
      if (paramTinQueueTask.retCode != 0)
      {
        int i = paramTinQueueTask.flow;
        paramTinQueueTask.renewFlow();
        paramTinQueueTask.retCode = 0;
        Logger.i("QzoneUpload", "doResumeTask. change flow:" + i + " to:" + paramTinQueueTask.flow);
        bool = true;
      }
      if (((this.tasks.contains(paramTinQueueTask)) && (paramTinQueueTask.getState() == 2)))
      {
        if (paramTinQueueTask.request != null)
          paramTinQueueTask.request.attach(paramTinQueueTask, this.listener);
        paramTinQueueTask.retrying = true;
        paramTinQueueTask.setState(0, false);
        paramTinQueueTask.statusReason = "retry_task";
        bool = true;
      }
      scheduleTaskRun();
    }
    return bool;
  }

  private synchronized void doResumeAll()
  {
    Logger.i("QzoneUpload", "doResumeAll");
    // The size is read once. Only tasks in state 2 are resumed, and the queue is persisted once at
    // the end if any changed.
    int j = this.tasks.size();
    boolean bool = false;
    for (int k = 0; k < j; k++)
    {
      TinQueueTask localTinQueueTask = this.tasks.get(k);
      if (localTinQueueTask.getState() == 2)
      {
        if (localTinQueueTask != null)
        {
          localTinQueueTask.clearQueueUp();
          notifyQueueChanged();
          Logger.i("QzoneUpload", "resumeTask. flow, state, retCode." + localTinQueueTask.flow + ", " + localTinQueueTask.getState() + ", " + localTinQueueTask.retCode);
        }
        if ((doResumeTask(localTinQueueTask)) && (!bool))
          bool = true;
      }
    }
    if (bool)
      persistAll();
  }

  public synchronized void resumeAll()
  {
    Logger.i("QzoneUpload", "resumeAll");
    doResumeAll();
  }

  /**
   * Queue-up flags are cleared first, so the scheduler may start these tasks even when not on
   * Wi-Fi.
   */
  public synchronized void resumeAllForce()
  {
    Logger.i("QzoneUpload", "resumeAllFroce");
    resumeAllQueueUp();
    doResumeAll();
  }

  public synchronized void resumeAllQueueUp()
  {
    Logger.i("QzoneUpload", "resumeAllQueueUp");
    Iterator localIterator = this.tasks.iterator();
    while (localIterator.hasNext())
    {
      TinQueueTask localTinQueueTask = (TinQueueTask)localIterator.next();
      if (localTinQueueTask.isQueueUp())
      {
        localTinQueueTask.clearQueueUp();
        notifyQueueChanged();
        // Only a cleared task already in state 0 needs a run scheduled.
        if (localTinQueueTask.getState() == 0)
          scheduleTaskRun();
      }
    }
  }

  public synchronized void completeTask(TinQueueTask paramTinQueueTask, boolean paramBoolean)
  {
    if (paramTinQueueTask == null)
    {
      Logger.i("QzoneUpload", "completeTask null");
      scheduleTaskRun();
    }
    else
    {
      Logger.i("QzoneUpload", "completeTask " + paramTinQueueTask.flow + " successed:" + paramBoolean + " state:" + paramTinQueueTask.getState());
      if (paramBoolean)
      {
        // Success moves the task to state 3, drops it from the queue and posts COMMON_UPLOAD event
        // 2 with the result and extra.
        paramTinQueueTask.setState(3, false);
        doRemoveTask(paramTinQueueTask);
        notifyQueueChanged();
        notifyUploadComplete(new Object[] { paramTinQueueTask.getResult(), paramTinQueueTask.getExtra() });
        this.changed = false;
      }
      else
      {
        // Failure leaves the task queued: state 5 for the codes ErrorCodes allows to retry, state
        // 2 otherwise.
        if (ErrorCodes.isRetryableError(paramTinQueueTask.retCode))
          paramTinQueueTask.setState(5, false);
        else
          paramTinQueueTask.setState(2, false);
        // The failure path needs a non-null request.
        paramTinQueueTask.retryCount = (paramTinQueueTask.request.retryCount + 1);
        Logger.e("QzoneUpload", "taskRetryCount:" + paramTinQueueTask.retryCount);
        notifyQueueChanged();
      }
      persist(AppContext.getAccount().getUid());
      scheduleTaskRun();
      Logger.i("QzoneUpload", "completeTask. flow,size,successed." + paramTinQueueTask.flow + "," + this.tasks.size() + "," + paramBoolean);
      if ((this.tasks != null) && (this.tasks.isEmpty()))
        AppContext.getPreferences().getUserPreferences(AppContext.getAccount().getAccountId()).edit().remove("queue_first_task_time").commit();
    }
  }

  public void notifyUploadComplete(Object... paramArrayOfObject)
  {
    Logger.i("QzoneUpload", "notifyUploadComplete");
    EventCenter.instance.post(new EventSource("COMMON_UPLOAD"), 2, Event.EventRank.NORMAL, paramArrayOfObject);
  }

  public synchronized int size()
  {
    return this.tasks.size();
  }

  /**
   * Each call posts a new TaskScheduler 1.5 s later. Calls in quick succession give several runs.
   */
  private void scheduleTaskRun()
  {
    this.handler.postDelayed(new TaskScheduler(this), 1500L);
  }

  public void checkCancel(TinQueueTask paramTinQueueTask)
  {
    Logger.d("QzoneUpload", "check cancel : " + paramTinQueueTask.cancelled + " state:" + paramTinQueueTask.getState());
    // A cancelled task is removed only in state 5. The flag is cleared and the toast shown only if
    // removal succeeded.
    if ((paramTinQueueTask.cancelled) && (paramTinQueueTask.getState() == 5))
    {
      if (removeTask(paramTinQueueTask))
      {
        paramTinQueueTask.cancelled = false;
        ToastUtil.show(AppContext.getApplication(), "已删除");
      }
    }
    else
      if (paramTinQueueTask.getState() == 2)
        scheduleTaskRun();
    persistAll();
  }

  /**
   * For uin 12345 the path is <outbox dir>/Outbox812345. If mkdirs fails, the returned File does
   * not exist and the later write fails with an IOException.
   */
  private File getTaskFile(long paramLong, Context paramContext)
    throws IOException
  {
    String str1 = getOutboxDir(paramContext);
    if (str1 == null)
      return null;
    String str2 = str1 + "Outbox8" + paramLong;
    File localFile = new File(str2);
    if (!localFile.exists())
      if (!localFile.getParentFile().exists())
      {
        if (localFile.getParentFile().mkdirs())
          localFile.createNewFile();
      }
      else
        localFile.createNewFile();
    return localFile;
  }

  public void persistAll()
  {
    persist(AppContext.getAccount().getUid());
  }

  /**
   * Layout is a task count, then for each task its TaskClassLoader followed by the task. restore
   * reads in the same order. The whole file is overwritten, and IO errors are only logged.
   */
  public synchronized void persist(long paramLong)
  {
    syncProxyState();
    Parcel localParcel = Parcel.obtain();
    localParcel.setDataPosition(0);
    Logger.i("QzoneUpload", "persist publishqueue " + this.tasks.size());
    localParcel.writeInt(this.tasks.size());
    Iterator localIterator = this.tasks.iterator();
    while (localIterator.hasNext())
    {
      TinQueueTask localTinQueueTask = (TinQueueTask)localIterator.next();
      localParcel.writeParcelable(localTinQueueTask.getTaskClassLoader(), 0);
      localParcel.writeParcelable(localTinQueueTask, 0);
    }
    byte[] arrayOfByte = localParcel.marshall();
    FileOutputStream localFileOutputStream = null;
    try
    {
      File localFile = getTaskFile(paramLong, AppContext.getApplication());
      if (localFile != null)
      {
        localFileOutputStream = new FileOutputStream(localFile);
        localFileOutputStream.write(arrayOfByte);
        localFileOutputStream.close();
      }
    }
    catch (IOException localIOException)
    {
      Logger.e("QzoneUpload", "", localIOException);
    }
    finally
    {
      if (localFileOutputStream != null)
      {
        try
        {
          localFileOutputStream.close();
        }
        catch (IOException localIOException2)
        {
        }
      }
    }
    localParcel.recycle();
  }

  /**
   * While PublishService has an edit running, outbox events are cleared. Otherwise
   * PublishService's task count is posted, not this queue's size.
   */
  private void syncProxyState()
  {
    if (PublishService.getInstance().hasRunningEdit())
    {
      OutBoxEventHelper.getInstance().clearEvents();
      return;
    }
    OutBoxEventHelper.getInstance().postEvent(PublishService.getInstance().getTaskCount());
  }

  /**
   * Replaces the current tasks with the file's contents. Read or parse errors keep whatever was
   * restored before the failure.
   */
  public synchronized void restore(long paramLong)
  {
    clearTasks();
    try
    {
      File localFile = getTaskFile(paramLong, AppContext.getApplication());
      byte[] arrayOfByte;
      if (localFile != null)
      {
        arrayOfByte = new byte[(int)localFile.length()];
        FileInputStream localFileInputStream = new FileInputStream(localFile);
        try
        {
          localFileInputStream.read(arrayOfByte);
        }
        catch (Exception localReadException)
        {
        }
        finally
        {
          if (localFileInputStream != null)
            localFileInputStream.close();
        }
      }
      else
        arrayOfByte = null;
      if (arrayOfByte == null)
        return;
      Parcel localParcel = Parcel.obtain();
      localParcel.unmarshall(arrayOfByte, 0, arrayOfByte.length);
      localParcel.setDataPosition(0);
      int i = localParcel.readInt();
      Logger.i("QzoneUpload", "restore publishqueue count : " + i);
      for (int j = 0; j < i; j++)
      {
        TaskClassLoader localTaskClassLoader = (TaskClassLoader)localParcel.readParcelable(getClass().getClassLoader());
        ClassLoader localClassLoader2;
        if (localTaskClassLoader != null)
          localClassLoader2 = localTaskClassLoader.getClassLoader(AppContext.getApplication());
        else
          localClassLoader2 = null;
        // Falls back to this class's loader when no TaskClassLoader was saved or it yields none.
        if (localClassLoader2 == null)
          localClassLoader2 = getClass().getClassLoader();
        TinQueueTask localTinQueueTask = (TinQueueTask)localParcel.readParcelable(localClassLoader2);
        if (localTinQueueTask != null)
        {
          if (localTinQueueTask.request != null)
            localTinQueueTask.request.attach(localTinQueueTask, this.listener);
          localTinQueueTask.publishQueue = this;
          int k = ((localTinQueueTask.getState() == 0) && (localTinQueueTask.isQueueUp())) ? 1 : 0;
          // restored tasks that were neither finished, failed nor waiting in the queue are paused
          if ((localTinQueueTask.getState() != 5) && (localTinQueueTask.getState() != 3) && (k == 0))
            localTinQueueTask.setState(2, false);
          // A task equal to one already restored is skipped.
          if (!this.tasks.contains(localTinQueueTask))
          {
            this.tasks.add(localTinQueueTask);
            notifyQueueChanged();
          }
        }
      }
      localParcel.recycle();
    }
    catch (IOException localIOException)
    {
      Logger.e("QzoneUpload", "", localIOException);
    }
    catch (Exception localException)
    {
      Logger.e("QzoneUpload", "", localException);
    }
    // Walks backwards so removing entry m leaves the unvisited lower indices in place. Restored
    // tasks in state 3 are dropped.
    for (int m = this.tasks.size() - 1; m >= 0; m--)
    {
      TinQueueTask localTinQueueTask2 = this.tasks.get(m);
      if (localTinQueueTask2.getState() == 1)
        TinBusinessService.getInstance().getDispatcher().dispatch(localTinQueueTask2);
      else if (localTinQueueTask2.getState() == 3)
      {
        doRemoveTask(localTinQueueTask2);
        notifyQueueChanged();
      }
    }
  }

  public synchronized List<TinQueueTask> getTasksCopy()
  {
    // Shallow snapshot: the list can be iterated without the lock, but the tasks are shared.
    return new ArrayList<TinQueueTask>(this.tasks);
  }

  public synchronized void clearTasks()
  {
    this.tasks.clear();
  }

  public synchronized void notifyQueueChanged()
  {
    if (this.listener != null)
      this.listener.onQueueChanged();
  }

  /**
   * Callers hold the queue lock. The dispatcher hears about a task only when it was actually
   * removed.
   */
  private boolean doRemoveTask(TinQueueTask paramTinQueueTask)
  {
    boolean bool = this.tasks.remove(paramTinQueueTask);
    if (bool)
      TinBusinessService.getInstance().getDispatcher().cancelTask(paramTinQueueTask);
    Logger.d("TinPublishQueue", "doRemoveTask " + paramTinQueueTask.getDescription());
    return bool;
  }

  public synchronized void retryTask(TinQueueTask paramTinQueueTask)
  {
    // Without a network the task is paused with the no-network reason instead of resumed.
    if (!NetworkUtils.isNetworkAvailable(AppContext.getApplication()))
    {
      pauseTask(paramTinQueueTask, AppContext.getResources2().getString(ResourceStrings.upload_no_network));
    }
    else
    {
    	 if (paramTinQueueTask != null)
         {
           paramTinQueueTask.clearQueueUp();
           notifyQueueChanged();
           Logger.i("QzoneUpload", "resumeTask. flow, state, retCode." + paramTinQueueTask.flow + ", " + paramTinQueueTask.getState() + ", " + paramTinQueueTask.retCode);
         }
         if (doResumeTask(paramTinQueueTask))
           persistAll();
    }
  }

  /**
   * Set true by removeTask and reset to false by a successful completeTask.
   */
  public boolean isChanged()
  {
    return this.changed;
  }
}
