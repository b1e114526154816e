/*
 * Keeps the account's ordered list of upload tasks and moves each through numeric states (0
 * waiting, 1 dispatched, 2 paused, 3 finished, 5 retryable failure), handing waiting tasks to the
 * business dispatcher. Adds, removals, pauses, resumes and completions notify the QueueListener,
 * rewrite the whole list to a per-uin parcel file and post a TaskScheduler to the main-looper
 * handler 1.5 s later. restore clears the list and rebuilds it from that file, pausing tasks that
 * were neither finished, failed nor queued up.
 */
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

public class TinPublishQueue<E>
{
  /**
   * TaskScheduler reads this list directly; its order decides which waiting task starts first.
   */
  ArrayList<TinQueueTask> tasks = new ArrayList<TinQueueTask>();
  /**
   * Time TaskScheduler last posted a delayed refresh; 0 until the first one.
   */
  long lastRunTime = 0L;
  /**
   * Bound to the main looper, so scheduled runs and delayed refreshes execute on the UI thread.
   */
  BaseHandler handler = new BaseHandler(Looper.getMainLooper());
  /**
   * Set when a task is removed and cleared when one completes successfully; exposed through
   * isChanged.
   */
  private boolean changed = false;
  private QueueListener listener;

  public TinPublishQueue(QueueListener queueListener)
  {
    this.listener = queueListener;
  }

  /**
   * A null context yields null, which makes getTaskFile return null so persist and restore skip
   * file I/O.
   */
  public static String getOutboxDir(Context context)
  {
    if (context == null)
      return null;
    return StorageUtils.getDirPath(context, "outbox", true) + File.separator;
  }

  /**
   * Marks every task paused with one shared reason but, unlike pauseTask, neither calls onPaused
   * nor schedules a run.
   */
  public void pauseAll(String reason)
  {
    Logger.i("QzoneUpload", "pauseAll: " + reason);
    Iterator iterator = this.tasks.iterator();
    while (iterator.hasNext())
    {
      TinQueueTask task = (TinQueueTask)iterator.next();
      task.setState(2, false);
      task.pauseReason = reason;
    }
    notifyQueueChanged();
    persist(AppContext.getAccount().getUid());
  }

  /**
   * A null task only triggers a scheduler run; otherwise the task is appended at the end, so it
   * starts after all earlier waiting tasks.
   */
  public synchronized void addTask(TinQueueTask task)
  {
    if (task == null)
    {
      scheduleTaskRun();
    }
    else
    {
      if (task.request != null)
        task.request.attach(task, this.listener);
      this.tasks.add(task);
      task.statusReason = "add_task";
      Logger.i("QzoneUpload", "addTask. flow,size." + task.flow + "," + this.tasks.size());
      notifyQueueChanged();
      scheduleTaskRun();
      persist(AppContext.getAccount().getUid());
      // Stores the time the queue went from empty to one task; removeTask and completeTask delete
      // this key once the queue is empty.
      if (this.tasks.size() == 1)
        AppContext.getPreferences().getUserPreferences(AppContext.getAccount().getAccountId()).edit().putLong("queue_first_task_time", System.currentTimeMillis()).commit();
    }
  }

  /**
   * The beforeRemove and afterRemove hooks run only for a task found in the list, and
   * onTaskRemoved fires only on an actual removal, yet the file is rewritten for any non-null
   * task.
   */
  public synchronized boolean removeTask(TinQueueTask task)
  {
    boolean removed = false;
    if (task != null)
    {
      if (this.tasks.contains(task))
      {
        task.beforeRemove();
        removed = doRemoveTask(task);
        this.changed = true;
        notifyQueueChanged();
        scheduleTaskRun();
      }
      if (removed)
      {
        task.afterRemove();
        if (this.listener != null)
          this.listener.onTaskRemoved(task);
      }
      Logger.i("QzoneUpload", "removeTask. flow,size." + task.flow + "," + this.tasks.size());
      persist(AppContext.getAccount().getUid());
      if (this.tasks.isEmpty())
        AppContext.getPreferences().getUserPreferences(AppContext.getAccount().getAccountId()).edit().remove("queue_first_task_time").commit();
    }
    return removed;
  }

  /**
   * Pauses one task, runs its onPaused hook and schedules a run so another waiting task can start
   * in its place.
   */
  public void pauseTask(TinQueueTask task, String reason)
  {
    task.setState(2, false);
    task.pauseReason = reason;
    task.onPaused();
    notifyQueueChanged();
    persist(AppContext.getAccount().getUid());
    scheduleTaskRun();
  }

  /**
   * Returns true if the task had a nonzero retCode or was a paused task in the list: the first
   * case gets a fresh flow id and a zeroed retCode, the second goes back to state 0 marked
   * retrying. A paused task with retCode 700 takes both branches. A run is scheduled for every
   * non-null task.
   */
  private synchronized boolean doResumeTask(TinQueueTask task)
  {
    boolean resumed = false;
    if (task == null)
    {
      Logger.i("QzoneUpload", "doResumeTask. task is null");
    }
    else
    {
      if (task.retCode != 0)
      {
        int i = task.flow;
        task.renewFlow();
        task.retCode = 0;
        Logger.i("QzoneUpload", "doResumeTask. change flow:" + i + " to:" + task.flow);
        resumed = true;
      }
      if (((this.tasks.contains(task)) && (task.getState() == 2)))
      {
        if (task.request != null)
          task.request.attach(task, this.listener);
        task.retrying = true;
        task.setState(0, false);
        task.statusReason = "retry_task";
        resumed = true;
      }
      scheduleTaskRun();
    }
    return resumed;
  }

  /**
   * Iterates by index over the size read at the start, resumes each paused task, and writes the
   * file once at the end only if some resume returned true.
   */
  private synchronized void doResumeAll()
  {
    Logger.i("QzoneUpload", "doResumeAll");
    int j = this.tasks.size();
    boolean anyResumed = false;
    for (int k = 0; k < j; k++)
    {
      TinQueueTask task = this.tasks.get(k);
      if (task.getState() == 2)
      {
        if (task != null)
        {
          task.clearQueueUp();
          notifyQueueChanged();
          Logger.i("QzoneUpload", "resumeTask. flow, state, retCode." + task.flow + ", " + task.getState() + ", " + task.retCode);
        }
        if ((doResumeTask(task)) && (!anyResumed))
          anyResumed = true;
      }
    }
    if (anyResumed)
      persistAll();
  }

  public synchronized void resumeAll()
  {
    Logger.i("QzoneUpload", "resumeAll");
    doResumeAll();
  }

  /**
   * Clears queued-up flags first, so queued tasks become startable even off wifi before the paused
   * ones are resumed.
   */
  public synchronized void resumeAllForce()
  {
    Logger.i("QzoneUpload", "resumeAllFroce");
    resumeAllQueueUp();
    doResumeAll();
  }

  /**
   * Clearing the flag lets TaskScheduler start the task without wifi; a run is scheduled only for
   * tasks already waiting in state 0.
   */
  public synchronized void resumeAllQueueUp()
  {
    Logger.i("QzoneUpload", "resumeAllQueueUp");
    Iterator iterator = this.tasks.iterator();
    while (iterator.hasNext())
    {
      TinQueueTask task = (TinQueueTask)iterator.next();
      if (task.isQueueUp())
      {
        task.clearQueueUp();
        notifyQueueChanged();
        if (task.getState() == 0)
          scheduleTaskRun();
      }
    }
  }

  /**
   * On success the task is marked finished, dropped from the list, its result and extra are posted
   * through notifyUploadComplete and changed is cleared; on failure the task stays listed. Both
   * paths persist and schedule the next run.
   */
  public synchronized void completeTask(TinQueueTask task, boolean success)
  {
    if (task == null)
    {
      Logger.i("QzoneUpload", "completeTask null");
      scheduleTaskRun();
    }
    else
    {
      Logger.i("QzoneUpload", "completeTask " + task.flow + " successed:" + success + " state:" + task.getState());
      if (success)
      {
        task.setState(3, false);
        doRemoveTask(task);
        notifyQueueChanged();
        notifyUploadComplete(new Object[] { task.getResult(), task.getExtra() });
        this.changed = false;
      }
      else
      {
        // Example: retCode 700 passes ErrorCodes.isRetryableError and gives state 5; retCode 500
        // gives paused state 2.
        if (ErrorCodes.isRetryableError(task.retCode))
          task.setState(5, false);
        else
          task.setState(2, false);
        // Derived from the request's own counter plus one, not from the task's previous
        // retryCount.
        task.retryCount = (task.request.retryCount + 1);
        Logger.e("QzoneUpload", "taskRetryCount:" + task.retryCount);
        notifyQueueChanged();
      }
      persist(AppContext.getAccount().getUid());
      scheduleTaskRun();
      Logger.i("QzoneUpload", "completeTask. flow,size,successed." + task.flow + "," + this.tasks.size() + "," + success);
      if ((this.tasks != null) && (this.tasks.isEmpty()))
        AppContext.getPreferences().getUserPreferences(AppContext.getAccount().getAccountId()).edit().remove("queue_first_task_time").commit();
    }
  }

  /**
   * Posts event id 2 from the COMMON_UPLOAD source at normal rank, carrying the args array to
   * subscribers.
   */
  public void notifyUploadComplete(Object... args)
  {
    Logger.i("QzoneUpload", "notifyUploadComplete");
    EventCenter.instance.post(new EventSource("COMMON_UPLOAD"), 2, Event.EventRank.NORMAL, args);
  }

  public synchronized int size()
  {
    return this.tasks.size();
  }

  /**
   * Each call posts a fresh scheduler, so several calls within 1.5 s give several runs; each run
   * still starts at most one task.
   */
  private void scheduleTaskRun()
  {
    this.handler.postDelayed(new TaskScheduler(this), 1500L);
  }

  /**
   * A cancelled task is removed only once it is in state 5, then its cancel flag is reset and a
   * toast shown; a paused task just triggers a run. The file is rewritten in every case.
   */
  public void checkCancel(TinQueueTask task)
  {
    Logger.d("QzoneUpload", "check cancel : " + task.cancelled + " state:" + task.getState());
    if ((task.cancelled) && (task.getState() == 5))
    {
      if (removeTask(task))
      {
        task.cancelled = false;
        ToastUtil.show(AppContext.getApplication(), "已删除");
      }
    }
    else
      if (task.getState() == 2)
        scheduleTaskRun();
    persistAll();
  }

  /**
   * The path is the outbox directory plus Outbox8 and the uin; missing directories and an empty
   * file are created, and null comes back only when no outbox path is available.
   */
  private File getTaskFile(long uin, Context context)
    throws IOException
  {
    String dir = getOutboxDir(context);
    if (dir == null)
      return null;
    String path = dir + "Outbox8" + uin;
    File file = new File(path);
    if (!file.exists())
      if (!file.getParentFile().exists())
      {
        if (file.getParentFile().mkdirs())
          file.createNewFile();
      }
      else
        file.createNewFile();
    return file;
  }

  public void persistAll()
  {
    persist(AppContext.getAccount().getUid());
  }

  /**
   * Writes the task count, then for each task its TaskClassLoader followed by the task itself;
   * restore reads them back in exactly this order, so the two must change together. The file is
   * overwritten whole and write errors are only logged.
   */
  public synchronized void persist(long uin)
  {
    syncProxyState();
    Parcel parcel = Parcel.obtain();
    parcel.setDataPosition(0);
    Logger.i("QzoneUpload", "persist publishqueue " + this.tasks.size());
    parcel.writeInt(this.tasks.size());
    Iterator iterator = this.tasks.iterator();
    while (iterator.hasNext())
    {
      TinQueueTask task = (TinQueueTask)iterator.next();
      parcel.writeParcelable(task.getTaskClassLoader(), 0);
      parcel.writeParcelable(task, 0);
    }
    byte[] data = parcel.marshall();
    FileOutputStream out = null;
    try
    {
      File file = getTaskFile(uin, AppContext.getApplication());
      if (file != null)
      {
        out = new FileOutputStream(file);
        out.write(data);
        out.close();
      }
    }
    catch (IOException e)
    {
      Logger.e("QzoneUpload", "", e);
    }
    finally
    {
      if (out != null)
      {
        try
        {
          out.close();
        }
        catch (IOException ignored)
        {
        }
      }
    }
    parcel.recycle();
  }

  /**
   * Runs before each write: while PublishService has a running edit the outbox events are cleared,
   * otherwise its task count is posted to the outbox helper.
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
   * Clears the in-memory list first, so restored tasks replace earlier ones rather than merging
   * with them; a missing outbox path leaves the queue empty.
   */
  public synchronized void restore(long uin)
  {
    clearTasks();
    try
    {
      File file = getTaskFile(uin, AppContext.getApplication());
      byte[] data;
      if (file != null)
      {
        data = new byte[(int)file.length()];
        FileInputStream in = new FileInputStream(file);
        try
        {
          in.read(data);
        }
        catch (Exception ignored)
        {
        }
        finally
        {
          if (in != null)
            in.close();
        }
      }
      else
        data = null;
      if (data == null)
        return;
      Parcel parcel = Parcel.obtain();
      parcel.unmarshall(data, 0, data.length);
      parcel.setDataPosition(0);
      int i = parcel.readInt();
      Logger.i("QzoneUpload", "restore publishqueue count : " + i);
      for (int j = 0; j < i; j++)
      {
        // Each task's own class loader is rebuilt first so its concrete subclass can be read; when
        // none is available this class's loader is used.
        TaskClassLoader taskClassLoader = (TaskClassLoader)parcel.readParcelable(getClass().getClassLoader());
        ClassLoader classLoader;
        if (taskClassLoader != null)
          classLoader = taskClassLoader.getClassLoader(AppContext.getApplication());
        else
          classLoader = null;
        if (classLoader == null)
          classLoader = getClass().getClassLoader();
        TinQueueTask task = (TinQueueTask)parcel.readParcelable(classLoader);
        if (task != null)
        {
          if (task.request != null)
            task.request.attach(task, this.listener);
          // Relinks the task to this live queue, and its request to the listener.
          task.publishQueue = this;
          // k is 1 only for a waiting task that is queued up, which TaskScheduler starts only on
          // wifi; such tasks keep state 0.
          int k = ((task.getState() == 0) && (task.isQueueUp())) ? 1 : 0;
          // restored tasks that were neither finished, failed nor waiting in the queue are paused
          if ((task.getState() != 5) && (task.getState() != 3) && (k == 0))
            task.setState(2, false);
          // Tasks equal to one already listed are skipped, so each appears once.
          if (!this.tasks.contains(task))
          {
            this.tasks.add(task);
            notifyQueueChanged();
          }
        }
      }
      parcel.recycle();
    }
    catch (IOException e)
    {
      Logger.e("QzoneUpload", "", e);
    }
    catch (Exception e)
    {
      Logger.e("QzoneUpload", "", e);
    }
    // Walks backwards because doRemoveTask shrinks the list; finished tasks are removed and
    // state-1 tasks redispatched.
    for (int m = this.tasks.size() - 1; m >= 0; m--)
    {
      TinQueueTask task = this.tasks.get(m);
      if (task.getState() == 1)
        TinBusinessService.getInstance().getDispatcher().dispatch(task);
      else if (task.getState() == 3)
      {
        doRemoveTask(task);
        notifyQueueChanged();
      }
    }
  }

  /**
   * Returns a new list so later queue changes don't alter it; the task objects themselves are
   * shared.
   */
  public synchronized List<TinQueueTask> getTasksCopy()
  {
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
   * Only a task that was actually in the list is cancelled in the dispatcher; the log line runs
   * either way.
   */
  private boolean doRemoveTask(TinQueueTask task)
  {
    boolean removed = this.tasks.remove(task);
    if (removed)
      TinBusinessService.getInstance().getDispatcher().cancelTask(task);
    Logger.d("TinPublishQueue", "doRemoveTask " + task.getDescription());
    return removed;
  }

  /**
   * Without a network the task is paused with the no-network message; otherwise its queued-up flag
   * is cleared and it is resumed, and the file is rewritten only if the resume returned true.
   */
  public synchronized void retryTask(TinQueueTask task)
  {
    if (!NetworkUtils.isNetworkAvailable(AppContext.getApplication()))
    {
      pauseTask(task, AppContext.getResources2().getString(ResourceStrings.upload_no_network));
    }
    else
    {
    	 if (task != null)
         {
           task.clearQueueUp();
           notifyQueueChanged();
           Logger.i("QzoneUpload", "resumeTask. flow, state, retCode." + task.flow + ", " + task.getState() + ", " + task.retCode);
         }
         if (doResumeTask(task))
           persistAll();
    }
  }

  public boolean isChanged()
  {
    return this.changed;
  }
}
