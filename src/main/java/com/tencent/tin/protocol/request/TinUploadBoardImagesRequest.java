package com.tencent.tin.protocol.request;

import FileUpload.MultiPicInfo;
import FileUpload.PicExtendInfo;

import QUALEBEX.UploadPhotoReq;

import android.text.TextUtils;

import com.tencent.tin.account.LoginUserSig;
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
import com.tencent.wns.jce.QMF_PROTOCAL.QmfTokenInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Uploads the board's images one at a time, in list order. Each finished image advances
 * endImageCount and starts the next one, until it reaches totalImageCount or an image fails.
 */
public class TinUploadBoardImagesRequest
  extends TinUploadRequest
{
  /**
   * Any entry here makes onRequestEnd report the first entry's error and stop the sequence instead
   * of moving on.
   */
  final ArrayList<UploadErrorInfo> failImageList = new ArrayList();
  private long lastNoticeTime = 0L;
  /**
   * Holds the task being uploaded so canStart can query the uploader. It stays null until the
   * first uploadImageAt.
   */
  private b_2 currentUpload;
  private byte[] tokenInfo;
  private byte[] sigB2;
  private byte[] sigB2Gt;
  private m uploadCallback = new BoardImagesUploadListener(this);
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
   * Count of images ended so far. It is also the index of the next image to upload, and never
   * exceeds totalImageCount.
   */
  int endImageCount;
  private int finishedCount;
  
  // Entry point for the upload listener to finish the current image.
  static void access$1200(TinUploadBoardImagesRequest paramRequest, boolean paramBoolean)
  {
    paramRequest.onRequestEnd(paramBoolean);
  }
  
  public TinUploadBoardImagesRequest(BoardUploadCallback paramBoardUploadCallback, int paramInt1, ArrayList<UploadImageObject> paramArrayList, long paramLong, int paramInt2, long paramLong1, ArrayList<String> paramArrayList1, TinUploadPicRequest paramTinUploadPicRequest)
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
    // Returns false until a board task is set. Before the first image is built, the query is made
    // with a null currentUpload.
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
    // An empty or null list returns without reporting success, failure or finish to any callback.
    if ((this.imageObjects == null) || (this.imageObjects.size() == 0)) {
      return;
    }
    // Starts from endImageCount rather than 0, so calling this again resumes after the images
    // already ended.
    uploadImageAt(this.endImageCount);
  }
  
  /**
   * Builds and submits the upload for one image, unless the owning task is paused (state 2) or the
   * index is outside the list.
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
    // Each image gets a distinct upload time counting down from the base. With base 1000, index 0
    // gets 999 and index 2 gets 997.
    ImageUploadTask localImageUploadTask = createUploadTask(this.tokenInfo, this.sigB2, this.sigB2Gt, localUploadImageObject, this.uploadTimeBase - paramInt - 1L, false);
    // Set before the file check so canStart sees this image even when it is skipped.
    this.currentUpload = localImageUploadTask;
    // On a missing file, checkFileExists has already moved on to the next image, so nothing is
    // submitted here.
    if (checkFileExists(localImageUploadTask)) {
      submitTask(this.currentUpload);
    }
  }
  
  /**
   * An empty path, a missing file or a zero-length file counts as an ended image, not a failure.
   * The sequence skips it rather than stalling. Each skipped file re-enters onRequestEnd and
   * uploadImageAt, so a run of missing files nests one call level per file.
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
  
  /**
   * paramLong becomes iUploadTime. paramBoolean is true only for tasks built by
   * prepareUploadTasks, and only those can be marked as pre-uploaded.
   */
  private ImageUploadTask createUploadTask(byte[] paramArrayOfByte1, byte[] paramArrayOfByte2, byte[] paramArrayOfByte3, UploadImageObject paramUploadImageObject, long paramLong, boolean paramBoolean)
  {
    BoardImageUploadTask localBoardImageUploadTask = new BoardImageUploadTask(this, false, paramUploadImageObject.g());
    localBoardImageUploadTask.iUploadTime = paramLong;
    localBoardImageUploadTask.flowId = makeFlowId(this.flowSeed, paramUploadImageObject.g());
    localBoardImageUploadTask.iUin = AppContext.getAccount().getUid();
    localBoardImageUploadTask.sRefer = "weget";
    localBoardImageUploadTask.iLoginType = 5;
    localBoardImageUploadTask.vLoginData = paramArrayOfByte1;
    localBoardImageUploadTask.vLoginKey = paramArrayOfByte2;
    localBoardImageUploadTask.b2Gt = paramArrayOfByte3;
    localBoardImageUploadTask.uploadFilePath = paramUploadImageObject.g();
    localBoardImageUploadTask.md5 = paramUploadImageObject.h();
    localBoardImageUploadTask.sPicTitle = "";
    localBoardImageUploadTask.sPicDesc = "";
    localBoardImageUploadTask.sAlbumName = "";
    localBoardImageUploadTask.iBitmap = 0;
    localBoardImageUploadTask.iUploadType = 31;
    localBoardImageUploadTask.iUpPicType = this.totalImageCount > 0 ? 1 : 0;
    localBoardImageUploadTask.iBatchID = this.batchId;
    localBoardImageUploadTask.autoRotate = true;
    localBoardImageUploadTask.bWaterType = false;
    localBoardImageUploadTask.preupload = 0;
    localBoardImageUploadTask.iBusiNessType = 1;
    localBoardImageUploadTask.vBusiNessData = buildBusinessData();
    localBoardImageUploadTask.iSync = 0;
    localBoardImageUploadTask.sAlbumID = "";
    localBoardImageUploadTask.iAlbumTypeID = 7;
    localBoardImageUploadTask.preupload = 0;
    // preupload becomes 2 only when the task comes from prepareUploadTasks and its path is listed
    // in preUploadedPaths.
    if ((paramBoolean) && (isPreUploaded(paramUploadImageObject.g()))) {
      localBoardImageUploadTask.preupload = 2;
    }
    localBoardImageUploadTask.iDistinctUse = 11303;
    MultiPicInfo localMultiPicInfo = new MultiPicInfo();
    // finishedCount is only ever set to 0 in this class, so this equals totalImageCount, clamped
    // at 0. For example, 5 images give iBatUploadNum 5.
    int i = this.totalImageCount - this.finishedCount;
    localMultiPicInfo.iBatUploadNum = i >= 0 ? i : 0;
    // indexOf matches by equals. If the object is not in the list, the position falls back to
    // currentIndex.
    localMultiPicInfo.iCurUpload = this.imageObjects == null ? -1 : this.imageObjects.indexOf(paramUploadImageObject);
    if (localMultiPicInfo.iCurUpload == -1) {
      localMultiPicInfo.iCurUpload = this.currentIndex;
    }
    localBoardImageUploadTask.mutliPicInfo = localMultiPicInfo;
    // Cleared so attachExifInfo always creates a fresh PicExtendInfo for this task.
    localBoardImageUploadTask.stExtendInfo = null;
    attachExifInfo(localBoardImageUploadTask);
    localBoardImageUploadTask.uploadTaskCallback = this.uploadCallback;
    return localBoardImageUploadTask;
  }
  
  /**
   * Exact string match of the path against preUploadedPaths. An empty path or a null list means
   * not pre-uploaded.
   */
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
  
  /**
   * Every image carries the same payload: the account uin and an empty UploadPhotoReq, encoded as
   * UTF-8.
   */
  private byte[] buildBusinessData()
  {
    com.qq.jce.wup.c localWupDataMap = new com.qq.jce.wup.c();
    ((com.qq.jce.wup.b)localWupDataMap).a("utf8");
    localWupDataMap.a(TinNetworkRequest.HOST_UIN_KEY, Long.valueOf(AppContext.getAccount().getUin()));
    localWupDataMap.a("UploadPhoto", new UploadPhotoReq());
    return localWupDataMap.e();
  }
  
  /**
   * If reading EXIF fails, the error is logged and the task uploads without EXIF data.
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
   * paramBoolean true means the current image ended, so the index advances. False retries the same
   * index. After all images end, success is reported once through reportResult and the callback.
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
        // The notice text is added at most once, however many failures carry a retryable code.
        if ((ErrorCodes.isRetryableError(this.failImageList.get(k).errorCode)) && (!str1.contains("文件不存在或者已经损坏，上传失败！"))) {
          str1 = (str1.length() != 0 ? str1 + "\n" : str1) + "文件不存在或者已经损坏，上传失败！";
        }
      }
      // Only the first recorded failure's code and message are reported.
      callbackError(i, str2);
      if (this.finishCallback != null)
      {
        long l1 = System.currentTimeMillis();
        // At most one failure notice every five seconds.
        boolean bool2 = (this.lastNoticeTime == 0L) || (l1 - this.lastNoticeTime > 5000L);
        // While a notice is shown, onFinish is not called on this path.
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
    // Example: total 3 with endImageCount 1. A success makes it 2 and uploads index 2. The next
    // success makes it 3, which ends the batch.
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
   * The code and message go both on the result and into its data map. the callback is used
   * without a null check.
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
  
  /**
   * Builds one task per path that matches an image, in the order of paramArrayList. Returns null
   * for null or empty input, a missing login signature, or no match. Login type 1 maps to token
   * type 192 and type 3 to 224. Any other type leaves Type at its default.
   */
  public final List<ImageUploadTask> prepareUploadTasks(ArrayList<String> paramArrayList)
  {
    if ((paramArrayList == null) || (paramArrayList.size() == 0)) {
      return null;
    }
    QmfTokenInfo localQmfTokenInfo = new QmfTokenInfo();
    LoginUserSig localLoginUserSig = AppContext.getLoginUserSig();
    if (localLoginUserSig == null) {
      return null;
    }
    int i = localLoginUserSig.getLoginType();
    if (i == 1) {
      localQmfTokenInfo.Type = 192;
    } else if (i == 3) {
      localQmfTokenInfo.Type = 224;
    }
    localQmfTokenInfo.Key = localLoginUserSig.getA2();
    // A new QmfTokenInfo may have no ext_key map, so one is created before putting the OpenID
    // under key 1.
    if (localQmfTokenInfo.ext_key == null) {
      localQmfTokenInfo.ext_key = new HashMap();
    }
    localQmfTokenInfo.ext_key.put(Integer.valueOf(1), localLoginUserSig.getOpenID());
    byte[] arrayOfByte1 = localQmfTokenInfo.toByteArray();
    byte[] arrayOfByte2 = localLoginUserSig.getB2();
    byte[] arrayOfByte3 = localLoginUserSig.getB2Gt();
    Logger.d("ShowOnDevice", "upload request. A2, B2, B2Gt : " + (arrayOfByte1 == null ? -1 : arrayOfByte1.length) + ", " + (arrayOfByte2 == null ? -1 : arrayOfByte2.length) + ", " + (arrayOfByte3 == null ? -1 : arrayOfByte3.length));
    List<ImageUploadTask> localList = null;
    long l1 = this.uploadTimeBase;
    for (String str : paramArrayList) {
      // Only the first image with a matching path is used. A path listed twice produces two tasks,
      // and an unmatched path is skipped.
      for (UploadImageObject localUploadImageObject : this.imageObjects) {
        if (localUploadImageObject.g().equals(str))
        {
          if (localList == null) {
            localList = new ArrayList();
          }
          // Decremented before use, so the first matched path gets base minus 1. That matches
          // index 0 in uploadImageAt only when the paths follow list order.
          l1 -= 1L;
          localList.add(createUploadTask(arrayOfByte1, arrayOfByte2, arrayOfByte3, localUploadImageObject, l1, true));
          break;
        }
      }
    }
    // Kept so later uploadImageAt calls in this request reuse the same credentials.
    this.tokenInfo = arrayOfByte1;
    this.sigB2 = arrayOfByte2;
    this.sigB2Gt = arrayOfByte3;
    return localList;
  }
}
