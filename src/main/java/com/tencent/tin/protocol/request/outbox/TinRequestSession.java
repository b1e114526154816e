/*
 * Runs a task's request as an outbox session. Its retry limits come from the policy in init. On a
 * start or a resume, send routes the task's response back here, and onTaskResponse then either
 * finishes, asks the outbox to retry, or gives up. The caller's listener is captured at
 * construction and hears only the final outcome. A session's parcel holds the base session, the
 * source name, the task and the report item in that order, and writeTo stores the same bytes under
 * "session_data".
 */
package com.tencent.tin.protocol.request.outbox;

import android.content.ContentValues;
import android.os.Parcel;

import com.tencent.tin.base.business.ITinServiceListener;
import com.tencent.tin.base.business.TinBusinessService;
import com.tencent.tin.base.business.task.TinTask;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.outbox.Outbox;
import com.tencent.tin.outbox.Session;
import com.tencent.tin.protocol.global.ProtocolResult;
import com.tencent.tin.protocol.request.TinNetworkRequest;

/**
 * One write sent through the outbox: the task's request, retried on network failures under the
 * retry policy. When it ends, the result goes out on the caller's event name: 0 with
 * {task, ProtocolResult} on success (and the task's "write_op" event, if set), -1 on failure.
 */
public class TinRequestSession extends Session implements ITinServiceListener
{
  final String sourceName;
  final TinTask task;
  final TinNetworkRequest request;
  final ReportItem reportItem;
  ProtocolResult response;
  private ITinServiceListener taskListener;

  public TinRequestSession(String sourceName, TinTask task, String cmd)
  {
    this.sourceName = sourceName;
    this.task = task;
    // The task's request must be a TinNetworkRequest, or the cast throws.
    this.request = (TinNetworkRequest) task.request;
    this.reportItem = new ReportItem(this);
    this.reportItem.command = cmd;
    this.taskListener = task.listener;
    // Sessions with the same command share a group; a null command gives group 0.
    this.groupId = cmd == null ? 0 : cmd.hashCode();
    // This is an identity hash, which is not guaranteed unique.
    this.sessionId = System.identityHashCode(this);
    init();
  }

  /**
   * Reads in the order writeToParcel writes. The request comes from the restored task, so that
   * task must carry its request. taskListener is not restored, so after a restore only the outbox
   * hears the outcome.
   */
  protected TinRequestSession(Parcel parcel)
  {
    super(parcel);
    this.sourceName = parcel.readString();
    this.task = (TinTask) parcel.readParcelable(TinTask.class.getClassLoader());
    this.request = (TinNetworkRequest) this.task.request;
    this.reportItem = new ReportItem(this, parcel);
    init();
  }

  private void init()
  {
    RetryPolicy policy = RetryPolicyProvider.getPolicy(this);
    this.maxTry = policy.getMaxRetries();
    this.timeoutMillis = policy.getRetryIntervalMillis();
    this.retryable = policy.shouldRetry();
    this.response = new ProtocolResult();
    // The response starts at -1, so a session read before any answer counts as failed.
    this.response.setRetCode(-1);
    setCompleteListener(new FinishListener(this));
  }

  @Override
  public void writeToParcel(Parcel out)
  {
    super.writeToParcel(out);
    out.writeString(sourceName);
    out.writeParcelable(task, 0);
    reportItem.writeToParcel(out);
  }

  public void writeTo(ContentValues values)
  {
    Parcel parcel = Parcel.obtain();
    writeToParcel(parcel);
    values.put("session_data", parcel.marshall());
    parcel.recycle();
  }

  @Override
  protected void onStart()
  {
    send();
  }

  @Override
  protected void onResume()
  {
    send();
  }

  private void send()
  {
    // Records a pending try with -1 before dispatching. onTaskResponse later records the code
    // against tryCount - 1.
    reportItem.addResultCode(-1);
    // The task's listener is swapped for this session. The caller's listener was captured in the
    // constructor.
    task.setListener(this);
    TinBusinessService.getInstance().getDispatcher().dispatch(task);
  }

  @Override
  public void onTaskResponse(TinTask tinTask, ProtocolResult result)
  {
    // A missing result is treated as a failure with code -1.
    if (result == null)
    {
      result = new ProtocolResult();
      result.setRetCode(-1);
    }
    this.response = result;
    reportItem.setResult(reportItem.tryCount - 1, result.getRetCode(), System.currentTimeMillis());
    Logger.info("Outbox", reportItem.toString());
    if (result.isSuccess())
    {
      markFinished();
      Outbox.getInstance().onSessionSucceeded(this);
      notifyTaskListener(result);
      return;
    }
    incrementRetryCount();
    incrementWakeUpTryCount();
    // Example: -58 with retries left goes to onSessionFailed, and the caller is not told. -1, or
    // any server code, is given up at once and reported to the caller.
    if (isRetryable() && isNetworkFailure(result.getRetCode()) && checkRetry() != 3)
    {
      Outbox.getInstance().onSessionFailed(this);
      return;
    }
    fail();
    Outbox.getInstance().onSessionGivenUp(this);
    notifyTaskListener(result);
  }

  private void notifyTaskListener(ProtocolResult result)
  {
    // The call is skipped when the listener is this session, since that would call back into
    // onTaskResponse.
    if (taskListener != null && taskListener != this)
      taskListener.onTaskResponse(task, result);
  }

  /**
   * The app's own send failures (-50..-70) and the transfer codes (positive) may pass with a
   * retry; the server's business codes may not.
   */
  private static boolean isNetworkFailure(int code)
  {
    // Example: -58 and 3 count as network failures; -1 and -80 do not.
    return code > 0 || (code <= -50 && code >= -70);
  }
}
