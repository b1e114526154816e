package com.tencent.tin.protocol.request;

import FileUpload.MultiPicInfo;
import FileUpload.PicExtendInfo;

import QUALEBEX.UploadPhotoReq;

import android.text.TextUtils;

import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.ExifUtils;
import com.tencent.tin.common.util.FileExifInterface;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.protocol.global.ErrorCodes;
import com.tencent.tin.protocol.global.ProtocolResult;
import com.tencent.tin.protocol.task.BoardUploadCallback;
import com.tencent.tin.protocol.task.TinEditBoardTask;
import com.tencent.tin.protocol.task.TinUploadBoardTask;
import com.tencent.upload.model.UploadImageObject;
import com.tencent.upload.uinterface.b_2;
import com.tencent.upload.uinterface.l;
import com.tencent.upload.uinterface.m;
import com.tencent.upload.uinterface.data.ImageUploadTask;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Uploads cover images one at a time, in list order. Each finished image advances endImageCount
 * and starts the next, until it reaches totalImageCount or an image fails.
 */
public class TinUploadCoverImagesRequest
  extends TinUploadRequest
{
  /**
   * Any entry here makes onRequestEnd report the first entry's error and stop instead of
   * continuing.
   */
  final ArrayList<CoverUploadErrorInfo> failImageList = new ArrayList();
  private long lastNoticeTime = 0L;
  /**
   * The task being uploaded, used by canStart. It is null until the first uploadImageAt.
   */
  private b_2 currentUpload;
  private byte[] tokenInfo;
  private byte[] sigB2;
  private byte[] sigB2Gt;
  private m uploadCallback = new CoverImagesUploadListener(this);
  BoardUploadCallback boardTask;
  private long batchId;
  private ArrayList<String> preUploadedPaths;
  private TinUploadPicRequest picRequest;
  private long uploadTimeBase;
  ArrayList<UploadImageObject> imageObjects;
  final int totalImageCount;
  int currentIndex;
  ArrayList<Integer> pendingIndexes;
  /**
   * Count of images ended so far and index of the next one to upload. It never exceeds
   * totalImageCount.
   */
  int endImageCount;
  private int finishedCount;
  
  // Entry point for the upload listener to finish the current image.
  static void access$1200(TinUploadCoverImagesRequest paramRequest, boolean paramBoolean)
  {
    paramRequest.onRequestEnd(paramBoolean);
  }
  
  public TinUploadCoverImagesRequest(BoardUploadCallback paramBoardUploadCallback, int paramInt1, ArrayList<UploadImageObject> paramArrayList, long paramLong, int paramInt2, long paramLong1, ArrayList<String> paramArrayList1, TinUploadPicRequest paramTinUploadPicRequest)
  {
    this.boardTask = paramBoardUploadCallback;
    this.totalImageCount = paramInt1;
    this.imageObjects = paramArrayList;
    this.batchId = paramLong;
    this.flowSeed = paramInt2;
    this.uploadTimeBase = paramLong1;
    this.preUploadedPaths = paramArrayList1;
    this.picRequest = paramTinUploadPicRequest;
    this.currentIndex = 0;
    this.endImageCount = 0;
    this.finishedCount = 0;
  }
  
  @Override
  public boolean canStart()
  {
    if (this.boardTask != null) {
      return l.a().a(this.currentUpload);
    }
    return false;
  }
  
  @Override
  public void startUpload(byte[] paramArrayOfByte1, byte[] paramArrayOfByte2, byte[] paramArrayOfByte3)
  {
    this.tokenInfo = paramArrayOfByte1;
    this.sigB2 = paramArrayOfByte2;
    this.sigB2Gt = paramArrayOfByte3;
    // An empty or null list returns without calling any callback.
    if ((this.imageObjects == null) || (this.imageObjects.size() == 0)) {
      return;
    }
    // Resumes from endImageCount, so images already ended are not uploaded again.
    uploadImageAt(this.endImageCount);
  }
  
  /**
   * Skips the upload while the owning task is paused (state 2), or when the index is outside the list.
   */
  private void uploadImageAt(int paramInt)
  {
    if ((this.boardTask instanceof TinUploadBoardTask) ? (((TinUploadBoardTask)this.boardTask).getState() == 2) : (((this.boardTask instanceof TinEditBoardTask)) && (((TinEditBoardTask)this.boardTask).getState() == 2))) {
      return;
    }
    if ((paramInt >= this.imageObjects.size()) || (paramInt < 0)) {
      return;
    }
    UploadImageObject localUploadImageObject = this.imageObjects.get(paramInt);
    // Upload times count down from the base. With base 1000, index 0 gets 999 and index 1 gets
    // 998.
    ImageUploadTask localImageUploadTask = createUploadTask(this.tokenInfo, this.sigB2, this.sigB2Gt, localUploadImageObject, this.uploadTimeBase - paramInt - 1L, false);
    // Set before the file check so canStart sees the image even when it is skipped.
    this.currentUpload = localImageUploadTask;
    if (checkFileExists(localImageUploadTask)) {
      submitTask(this.currentUpload);
    }
  }
  
  /**
   * An empty path, a missing file or a zero-length file is reported to the board task and counted
   * as ended, so the sequence moves on. Consecutive missing files nest one call level each.
   */
  private boolean checkFileExists(ImageUploadTask paramImageUploadTask)
  {
    String str = paramImageUploadTask.uploadFilePath;
    if (TextUtils.isEmpty(str))
    {
      Logger.e("TinUploadBoardImagesRequest", "filePath empty!");
      this.boardTask.onBatchDone(str);
      onRequestEnd(true);
      return false;
    }
    File localFile = new File(str);
    if ((!localFile.exists()) || (localFile.length() == 0L))
    {
      Logger.e("TinUploadBoardImagesRequest", "file not exists, path:" + str);
      this.boardTask.onBatchDone(str);
      onRequestEnd(true);
      return false;
    }
    return true;
  }
  
  private ImageUploadTask createUploadTask(byte[] paramArrayOfByte1, byte[] paramArrayOfByte2, byte[] paramArrayOfByte3, UploadImageObject paramUploadImageObject, long paramLong, boolean paramBoolean)
  {
    CoverImageUploadTask localCoverImageUploadTask = new CoverImageUploadTask(this, false, paramUploadImageObject.g());
    localCoverImageUploadTask.iUploadTime = paramLong;
    localCoverImageUploadTask.flowId = makeFlowId(this.flowSeed, paramUploadImageObject.g());
    localCoverImageUploadTask.iUin = AppContext.getAccount().getUid();
    localCoverImageUploadTask.sRefer = "weget";
    localCoverImageUploadTask.iLoginType = 5;
    localCoverImageUploadTask.vLoginData = paramArrayOfByte1;
    localCoverImageUploadTask.vLoginKey = paramArrayOfByte2;
    localCoverImageUploadTask.b2Gt = paramArrayOfByte3;
    localCoverImageUploadTask.uploadFilePath = paramUploadImageObject.g();
    localCoverImageUploadTask.md5 = paramUploadImageObject.h();
    localCoverImageUploadTask.sPicTitle = "";
    localCoverImageUploadTask.sPicDesc = "";
    localCoverImageUploadTask.sAlbumName = "";
    localCoverImageUploadTask.iBitmap = 0;
    localCoverImageUploadTask.iUploadType = 31;
    localCoverImageUploadTask.iUpPicType = this.totalImageCount > 0 ? 1 : 0;
    localCoverImageUploadTask.iBatchID = this.batchId;
    localCoverImageUploadTask.autoRotate = true;
    localCoverImageUploadTask.bWaterType = false;
    localCoverImageUploadTask.preupload = 0;
    localCoverImageUploadTask.iBusiNessType = 1;
    localCoverImageUploadTask.vBusiNessData = buildBusinessData();
    localCoverImageUploadTask.iSync = 0;
    localCoverImageUploadTask.sAlbumID = "";
    localCoverImageUploadTask.iAlbumTypeID = 7;
    localCoverImageUploadTask.preupload = 0;
    // preupload becomes 2 only when paramBoolean is true and the path is in preUploadedPaths.
    if ((paramBoolean) && (isPreUploaded(paramUploadImageObject.g()))) {
      localCoverImageUploadTask.preupload = 2;
    }
    localCoverImageUploadTask.iDistinctUse = 11303;
    MultiPicInfo localMultiPicInfo = new MultiPicInfo();
    // finishedCount stays 0 in this class, so this is totalImageCount, clamped at 0.
    int i = this.totalImageCount - this.finishedCount;
    localMultiPicInfo.iBatUploadNum = i >= 0 ? i : 0;
    // Falls back to currentIndex when the object is not found by equals.
    localMultiPicInfo.iCurUpload = this.imageObjects == null ? -1 : this.imageObjects.indexOf(paramUploadImageObject);
    if (localMultiPicInfo.iCurUpload == -1) {
      localMultiPicInfo.iCurUpload = this.currentIndex;
    }
    localCoverImageUploadTask.mutliPicInfo = localMultiPicInfo;
    // Cleared so attachExifInfo creates a fresh PicExtendInfo.
    localCoverImageUploadTask.stExtendInfo = null;
    attachExifInfo(localCoverImageUploadTask);
    localCoverImageUploadTask.uploadTaskCallback = this.uploadCallback;
    return localCoverImageUploadTask;
  }
  
  private boolean isPreUploaded(String paramString)
  {
    Logger.d("TinPreUploadManager", "isPreUploaded? " + paramString);
    if (TextUtils.isEmpty(paramString)) {
      return false;
    }
    if (this.preUploadedPaths != null)
    {
      Iterator<String> localIterator = this.preUploadedPaths.iterator();
      while (localIterator.hasNext())
      {
        String str = localIterator.next();
        if (paramString.equals(str))
        {
          Logger.d("TinPreUploadManager", "match. " + str);
          return true;
        }
      }
      Logger.d("TinPreUploadManager", paramString + " is not pre uploaded.");
      return false;
    }
    Logger.d("TinPreUploadManager", "isPreUploaded? preUploadedPaths == null");
    return false;
  }
  
  private byte[] buildBusinessData()
  {
    com.qq.jce.wup.c localWupDataMap = new com.qq.jce.wup.c();
    ((com.qq.jce.wup.b)localWupDataMap).a("utf8");
    localWupDataMap.a(TinNetworkRequest.HOST_UIN_KEY, Long.valueOf(AppContext.getAccount().getUin()));
    localWupDataMap.a("UploadPhoto", new UploadPhotoReq());
    return localWupDataMap.e();
  }
  
  /**
   * An EXIF read failure is logged, and the task still uploads without EXIF data.
   */
  private final void attachExifInfo(ImageUploadTask paramImageUploadTask)
  {
    if ((paramImageUploadTask == null) || (TextUtils.isEmpty(paramImageUploadTask.uploadFilePath))) {
      return;
    }
    try
    {
      HashMap<String, String> localHashMap = ExifUtils.readExifMap(new FileExifInterface(paramImageUploadTask.uploadFilePath));
      if (paramImageUploadTask.stExtendInfo == null) {
        paramImageUploadTask.stExtendInfo = new PicExtendInfo();
      }
      paramImageUploadTask.stExtendInfo.sUserDefineSource = "";
      paramImageUploadTask.stExtendInfo.mapExif = localHashMap;
    }
    catch (Exception localException)
    {
      Logger.e("ShowOnDevice", "read pic exif error");
    }
  }
  
  /**
   * paramBoolean true advances to the next image, false retries the same index. Any recorded
   * failure ends the sequence with the first failure's code and message.
   */
  void onRequestEnd(boolean paramBoolean)
  {
    Logger.i("requestEnd", "bUploadImage: " + paramBoolean);
    boolean bool = !this.failImageList.isEmpty();
    if (bool)
    {
      int j = this.failImageList.size();
      Logger.i("ShowOnDevice", "request failed. isImageFail " + bool + ". mFailImageList.size() : " + j);
      String str1 = "";
      int i;
      String str2;
      if (j > 0)
      {
        i = this.failImageList.get(0).errorCode;
        str2 = this.failImageList.get(0).errorMsg;
      }
      else
      {
        str2 = null;
        i = 0;
      }
      for (int k = 0; k < j; k++) {
        // The notice line is appended at most once, whatever the number of retryable failures.
        if ((ErrorCodes.isRetryableError(this.failImageList.get(k).errorCode)) && (!str1.contains("文件不存在或者已经损坏，上传失败！"))) {
          str1 = (str1.length() != 0 ? str1 + "\n" : str1) + "文件不存在或者已经损坏，上传失败！";
        }
      }
      callbackError(i, str2);
      if (this.finishCallback != null)
      {
        long l1 = System.currentTimeMillis();
        // At most one failure notice every five seconds.
        boolean bool2 = (this.lastNoticeTime == 0L) || (l1 - this.lastNoticeTime > 5000L);
        // When a notice is shown, onFinish is not called on this path.
        if ((!TextUtils.isEmpty(str1)) && (bool2))
        {
          this.lastNoticeTime = l1;
          this.finishCallback.onQueuePaused(str1);
        }
        else
        {
          this.finishCallback.onQueueChanged();
        }
      }
      return;
    }
    int i = this.endImageCount;
    // Example: total 2 with endImageCount 1. A success makes it 2, which equals the total, so
    // success is reported.
    if ((paramBoolean) && (i < this.totalImageCount))
    {
      i++;
      this.endImageCount = i;
    }
    boolean bool1 = i == this.totalImageCount;
    Logger.i("requestEnd", "current: " + i + " total: " + this.totalImageCount);
    if (!bool1)
    {
      Logger.i("ShowOnDevice", "request not end. continue run. mCurEndImageCount, mTotalImageCount, AudioUploadState : " + i + ", " + this.totalImageCount);
      uploadImageAt(i);
      return;
    }
    Logger.i("ShowOnDevice", "request success.");
    reportResult(true, 0, "success");
    if (this.finishCallback != null) {
      this.finishCallback.onQueueChanged();
    }
  }
  
  /**
   * The callback is used without a null check, so it must be set before the last image ends.
   */
  private void reportResult(boolean paramBoolean, int paramInt, String paramString)
  {
    com.qq.jce.wup.c localWupDataMap = new com.qq.jce.wup.c();
    ((com.qq.jce.wup.b)localWupDataMap).a("utf8");
    localWupDataMap.a("ret", Integer.valueOf(paramInt));
    localWupDataMap.a("msg", paramString);
    ProtocolResult localProtocolResult = new ProtocolResult();
    localProtocolResult.setRetCode(paramInt);
    localProtocolResult.setRetMsg(paramString);
    localProtocolResult.setFromCache(false);
    localProtocolResult.setData(localWupDataMap);
    if (paramBoolean)
    {
      this.callback.onResponse(localProtocolResult);
      return;
    }
    this.callback.onError(paramInt, paramString);
  }
}
