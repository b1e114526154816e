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
   * Hashes the uin, the current time and a Random seeded with that same time. Two calls in the
   * same millisecond for the same uin give the same seed. The result may be negative.
   */
  private static int createFlowId()
  {
    String str = AppContext.getAccount().getUinString();
    long l1 = System.currentTimeMillis();
    int i = new Random(l1).nextInt();
    int j = (str + String.valueOf(l1) + String.valueOf(i)).hashCode();
    Logger.i("FlowIdInfo", "createFlowId : " + j);
    return j;
  }
  
  public TinUploadHeaderPicRequest(String paramString1, String paramString2, String paramString3)
  {
    this.filePath = paramString1;
    this.flowSeed = createFlowId();
    this.businessRefer = paramString2;
    this.taskState = paramString3;
  }
  
  /**
   * uploadCallback is copied into the task here, so setUploadCallback must be called before
   * startUpload.
   */
  private void createUploadTask(byte[] paramArrayOfByte1, byte[] paramArrayOfByte2, byte[] paramArrayOfByte3)
  {
    HeaderPicUploadTask localHeaderPicUploadTask = new HeaderPicUploadTask(this, true, this.filePath);
    this.uploadTask = localHeaderPicUploadTask;
    localHeaderPicUploadTask.flowId = makeFlowId(this.flowSeed, this.filePath);
    String str = AppContext.getAccount().getUinString();
    // A null uin string gives 0. A non-numeric one makes Long.parseLong throw
    // NumberFormatException.
    localHeaderPicUploadTask.iUin = str == null ? 0L : Long.parseLong(str);
    localHeaderPicUploadTask.sRefer = "WeGet";
    localHeaderPicUploadTask.iLoginType = 5;
    localHeaderPicUploadTask.vLoginData = paramArrayOfByte1;
    localHeaderPicUploadTask.vLoginKey = paramArrayOfByte2;
    localHeaderPicUploadTask.b2Gt = paramArrayOfByte3;
    localHeaderPicUploadTask.uploadFilePath = this.filePath;
    this.reportCallback = new CancellableUploadCallback(this.uploadCallback);
    localHeaderPicUploadTask.uploadTaskCallback = this.reportCallback;
  }
  
  /**
   * Stops the upload's reports from reaching the caller; the upload itself runs out unheard.
   */
  public void cancel()
  {
    if (this.reportCallback != null)
      this.reportCallback.cancelled = true;
  }

  public void setUploadCallback(m paramm)
  {
    this.uploadCallback = paramm;
  }
  
  @Override
  public void startUpload(byte[] paramArrayOfByte1, byte[] paramArrayOfByte2, byte[] paramArrayOfByte3)
  {
    createUploadTask(paramArrayOfByte1, paramArrayOfByte2, paramArrayOfByte3);
    submitTask(this.uploadTask);
  }
  
  @Override
  public boolean canStart()
  {
    // Returns false until startUpload has built the task.
    if (this.uploadTask != null) {
      return l.a().a(this.uploadTask);
    }
    return false;
  }
}
