/*
 * Carries a request from its task to the network engine. The task links the request to itself
 * through attach or start, and start sends the task's current request once per run. Parcelling
 * keeps only the five transfer fields in a fixed order. The body, callback, task link, listener,
 * tag and options must be set again after a restore.
 */
package com.tencent.tin.protocol.global;

import android.os.Parcel;
import android.os.Parcelable;

import com.qq.taf.jce.JceStruct;

import java.util.Map;

/**
 * Base of every request a TinTask sends: the JCE body, whether it goes encrypted, when it was
 * made, where its outcome goes, and the transfer settings the network engine reads. Parcelling
 * keeps encrypted, requestTime, the send flags, the retry count and the priority; the body is
 * parcelled by the subclass, which knows its command.
 */
public abstract class TinRequest implements Parcelable
{
  private static final String DEFAULT_FAIL_TIPS = "操作失败，请稍后重试";
  private static final String NETWORK_FAIL_TIPS = "网络无连接，请检查网络设置";

  /**
   * The request struct written under the command name.
   */
  public JceStruct requestBody;
  public boolean encrypted;
  public long requestTime;
  protected ProtocolCallback callback;
  protected int sendFlags;
  public int retryCount;
  /**
   * The queue task this request is a step of, and the queue's listener, once attached.
   */
  public TinQueueTask progress;
  public QueueListener finishCallback;
  protected byte priority;
  protected String transferTag;
  protected Map<String, String> transferOption;

  protected TinRequest()
  {
  }

  /**
   * Reads in the order writeToParcel writes. A subclass reads its body after this call returns.
   */
  protected TinRequest(Parcel parcel)
  {
    this.encrypted = parcel.readInt() != 0;
    this.requestTime = parcel.readLong();
    this.sendFlags = parcel.readInt();
    this.retryCount = parcel.readInt();
    this.priority = parcel.readByte();
  }

  /**
   * A subclass calls this first and then writes its body, matching the read order.
   */
  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    parcel.writeInt(encrypted ? 1 : 0);
    parcel.writeLong(requestTime);
    parcel.writeInt(sendFlags);
    parcel.writeInt(retryCount);
    parcel.writeByte(priority);
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  /**
   * Makes this request a step of the task: its progress and outcome go to the task, its notices
   * to the listener.
   */
  public void attach(TinQueueTask task, QueueListener listener)
  {
    this.progress = task;
    this.finishCallback = listener;
  }

  /**
   * Attaches this request to the task and sends it.
   */
  public void start(TinQueueTask task, QueueListener listener)
  {
    // attach comes first so the task and listener are set before anything is sent. sendRequest
    // sends the task's own request field, so this request goes out only when it is that field, and
    // at most once per run of the steps.
    attach(task, listener);
    task.sendRequest();
  }

  public int getPackageId()
  {
    return getRequestPkgId();
  }

  public void setCallback(ProtocolCallback callback)
  {
    this.callback = callback;
  }

  public ProtocolCallback getCallback()
  {
    return callback;
  }

  public void setSendFlags(int flags)
  {
    this.sendFlags = flags;
  }

  /**
   * The send flags of the task are the flags of the transfer.
   */
  public int getTransferFlag()
  {
    return sendFlags;
  }

  public String getTransferTag()
  {
    return transferTag;
  }

  public Map<String, String> getTransferOption()
  {
    return transferOption;
  }

  public byte getPriority()
  {
    return priority;
  }

  public void setPriority(byte priority)
  {
    this.priority = priority;
  }

  public int getRetryCount()
  {
    return retryCount;
  }

  public void setRetryCount(int retryCount)
  {
    this.retryCount = retryCount;
  }

  public int getRequestRetryCount()
  {
    return retryCount;
  }

  public boolean canRequestRetry()
  {
    // Example: a retry count of 0 gives false; 2 gives true.
    return retryCount > 0;
  }

  /**
   * Identifies this request among those in flight.
   */
  public int getRequestPkgId()
  {
    // Identity hash codes are not guaranteed unique, and a copy restored from a parcel gets a
    // different id.
    return System.identityHashCode(this);
  }

  /**
   * The loader the response struct is read with; null reads it with the default one.
   */
  public ClassLoader getResponseClassLoader()
  {
    return null;
  }

  /**
   * The tip shown when the request fails; needNetwork says the failure came from the network.
   */
  public String getFailTips(boolean needNetwork)
  {
    return needNetwork ? NETWORK_FAIL_TIPS : DEFAULT_FAIL_TIPS;
  }

  public String getDescription()
  {
    return toString();
  }
}
