/*
 * Uploads one header picture as a single task. createUploadTask wraps whatever listener
 * setUploadCallback set at that moment, so the listener must be set before startUpload.
 * startUpload builds and submits the task, and cancel flips a flag on the wrapper.
 */
package com.tencent.tin.protocol.request;

import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.upload.uinterface.l;
import com.tencent.upload.uinterface.m;
import com.tencent.upload.uinterface.data.ImageUploadTask;

import java.util.Random;

public class TinUploadHeaderPicRequest
  extends TinUploadRequest
{
  private String filePath;
  public m uploadCallback;
  public ImageUploadTask uploadTask;
  private CancellableUploadCallback reportCallback;
  
  /**
   * Hashes the uin, the current time and a random int seeded with that same time; the result can
   * be negative, and distinct inputs can share a hash.
   */
  private static int createFlowId()
  {
    String uin = AppContext.getAccount().getUinString();
    long now = System.currentTimeMillis();
    int i = new Random(now).nextInt();
    int j = (uin + String.valueOf(now) + String.valueOf(i)).hashCode();
    Logger.i("FlowIdInfo", "createFlowId : " + j);
    return j;
  }
  
  public TinUploadHeaderPicRequest(String path, String refer, String state)
  {
    this.filePath = path;
    this.flowSeed = createFlowId();
    this.businessRefer = refer;
    this.taskState = state;
  }
  
  private void createUploadTask(byte[] vLoginData, byte[] vLoginKey, byte[] b2Gt)
  {
    HeaderPicUploadTask task = new HeaderPicUploadTask(this, true, this.filePath);
    this.uploadTask = task;
    task.flowId = makeFlowId(this.flowSeed, this.filePath);
    String uin = AppContext.getAccount().getUinString();
    // A null uin gives 0, and a non-numeric uin makes parseLong throw NumberFormatException.
    task.iUin = uin == null ? 0L : Long.parseLong(uin);
    task.sRefer = "WeGet";
    task.iLoginType = 5;
    task.vLoginData = vLoginData;
    task.vLoginKey = vLoginKey;
    task.b2Gt = b2Gt;
    task.uploadFilePath = this.filePath;
    // A new wrapper is made for each build, so cancel reaches only the most recent task.
    this.reportCallback = new CancellableUploadCallback(this.uploadCallback);
    task.uploadTaskCallback = this.reportCallback;
  }
  
  /**
   * Stops the upload's reports from reaching the caller; the upload itself runs out unheard.
   */
  public void cancel()
  {
    // Before startUpload there is no wrapper and this does nothing; a later startUpload makes a
    // fresh, uncancelled wrapper.
    if (this.reportCallback != null)
      this.reportCallback.cancelled = true;
  }

  public void setUploadCallback(m listener)
  {
    this.uploadCallback = listener;
  }
  
  @Override
  public void startUpload(byte[] vLoginData, byte[] vLoginKey, byte[] b2Gt)
  {
    createUploadTask(vLoginData, vLoginKey, b2Gt);
    submitTask(this.uploadTask);
  }
  
  @Override
  public boolean canStart()
  {
    // Returns false until startUpload has built a task.
    if (this.uploadTask != null) {
      return l.a().a(this.uploadTask);
    }
    return false;
  }
}
