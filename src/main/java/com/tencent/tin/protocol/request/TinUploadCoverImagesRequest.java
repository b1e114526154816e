/*
 * Uploads a board's cover images one at a time, in list order, using CoverImageUploadTask and
 * CoverImagesUploadListener. startUpload stores the signatures and submits the image at
 * endImageCount. Each ending comes back through access$1200 into onRequestEnd, which reports a
 * failure, submits the next image, or reports success when endImageCount reaches totalImageCount.
 * No method here builds tasks ahead of time, so the signatures come only from startUpload, and
 * every task is built with prepared false.
 */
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

public class TinUploadCoverImagesRequest
  extends TinUploadRequest
{
  /**
   * Any entry here makes every later onRequestEnd report an error; nothing in this class removes
   * entries.
   */
  final ArrayList<CoverUploadErrorInfo> failImageList = new ArrayList();
  /**
   * Last notice time in milliseconds; 0 lets the first notice through at once.
   */
  private long lastNoticeTime = 0L;
  /**
   * The last built task, which canStart checks; it is null before the first upload is built.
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
  /**
   * Success needs endImageCount to equal this constructor value, not the list size.
   */
  final int totalImageCount;
  int currentIndex;
  ArrayList<Integer> pendingIndexes;
  /**
   * Counts the ended images and doubles as the index of the next image to upload.
   */
  int endImageCount;
  /**
   * Stays 0 here, so iBatUploadNum always equals totalImageCount when that is not negative.
   */
  private int finishedCount;
  
  // Entry point for the upload listener to finish the current image.
  static void access$1200(TinUploadCoverImagesRequest request, boolean imageEnded)
  {
    request.onRequestEnd(imageEnded);
  }
  
  /**
   * flowSeed is inherited; all counters start at 0, so the first upload is index 0.
   */
  public TinUploadCoverImagesRequest(BoardUploadCallback boardCallback, int imageCount, ArrayList<UploadImageObject> images, long boardBatchId, int seed, long timeBase, ArrayList<String> preUploaded, TinUploadPicRequest pictureRequest)
  {
    this.boardTask = boardCallback;
    this.totalImageCount = imageCount;
    this.imageObjects = images;
    this.batchId = boardBatchId;
    this.flowSeed = seed;
    this.uploadTimeBase = timeBase;
    this.preUploadedPaths = preUploaded;
    this.picRequest = pictureRequest;
    this.currentIndex = 0;
    this.endImageCount = 0;
    this.finishedCount = 0;
  }
  
  @Override
  public boolean canStart()
  {
    if (this.boardTask != null) {
      // Returns false without an owning task; otherwise the answer depends on the last built task.
      return l.a().a(this.currentUpload);
    }
    return false;
  }
  
  @Override
  public void startUpload(byte[] vLoginData, byte[] vLoginKey, byte[] b2Gt)
  {
    this.tokenInfo = vLoginData;
    this.sigB2 = vLoginKey;
    this.sigB2Gt = b2Gt;
    // The signatures are kept even when a null or empty list makes this return without reporting
    // anything.
    if ((this.imageObjects == null) || (this.imageObjects.size() == 0)) {
      return;
    }
    // Resumes at endImageCount, so a repeated call picks up after the images that have already
    // ended.
    uploadImageAt(this.endImageCount);
  }
  
  /**
   * Skips the upload while the owning task is paused (state 2), or when the index is outside the list.
   */
  private void uploadImageAt(int index)
  {
    // An owning task of any other type never counts as paused.
    if ((this.boardTask instanceof TinUploadBoardTask) ? (((TinUploadBoardTask)this.boardTask).getState() == 2) : (((this.boardTask instanceof TinEditBoardTask)) && (((TinEditBoardTask)this.boardTask).getState() == 2))) {
      return;
    }
    if ((index >= this.imageObjects.size()) || (index < 0)) {
      return;
    }
    UploadImageObject image = this.imageObjects.get(index);
    // With a base of 3000, index 0 gets 2999 and index 4 gets 2995; prepared is false, so
    // preupload stays 0.
    ImageUploadTask task = createUploadTask(this.tokenInfo, this.sigB2, this.sigB2Gt, image, this.uploadTimeBase - index - 1L, false);
    this.currentUpload = task;
    // When the file is missing, checkFileExists has already moved on to the next image.
    if (checkFileExists(task)) {
      submitTask(this.currentUpload);
    }
  }
  
  /**
   * Returns true only for an existing, non-empty file. A bad path marks the item done on the
   * owning task and calls onRequestEnd(true) before returning false.
   */
  private boolean checkFileExists(ImageUploadTask task)
  {
    String path = task.uploadFilePath;
    if (TextUtils.isEmpty(path))
    {
      Logger.e("TinUploadBoardImagesRequest", "filePath empty!");
      this.boardTask.onBatchDone(path);
      onRequestEnd(true);
      return false;
    }
    File file = new File(path);
    if ((!file.exists()) || (file.length() == 0L))
    {
      Logger.e("TinUploadBoardImagesRequest", "file not exists, path:" + path);
      this.boardTask.onBatchDone(path);
      onRequestEnd(true);
      return false;
    }
    return true;
  }
  
  private ImageUploadTask createUploadTask(byte[] vLoginData, byte[] vLoginKey, byte[] b2Gt, UploadImageObject image, long uploadTime, boolean prepared)
  {
    CoverImageUploadTask task = new CoverImageUploadTask(this, false, image.g());
    task.iUploadTime = uploadTime;
    task.flowId = makeFlowId(this.flowSeed, image.g());
    task.iUin = AppContext.getAccount().getUid();
    task.sRefer = "weget";
    task.iLoginType = 5;
    task.vLoginData = vLoginData;
    task.vLoginKey = vLoginKey;
    task.b2Gt = b2Gt;
    task.uploadFilePath = image.g();
    task.md5 = image.h();
    task.sPicTitle = "";
    task.sPicDesc = "";
    task.sAlbumName = "";
    task.iBitmap = 0;
    task.iUploadType = 31;
    // Is 1 when the constructor count is positive, and 0 otherwise.
    task.iUpPicType = this.totalImageCount > 0 ? 1 : 0;
    task.iBatchID = this.batchId;
    task.autoRotate = true;
    task.bWaterType = false;
    task.preupload = 0;
    task.iBusiNessType = 1;
    task.vBusiNessData = buildBusinessData();
    task.iSync = 0;
    task.sAlbumID = "";
    task.iAlbumTypeID = 7;
    task.preupload = 0;
    // preupload becomes 2 only when prepared is true and the path is in preUploadedPaths.
    if ((prepared) && (isPreUploaded(image.g()))) {
      task.preupload = 2;
    }
    task.iDistinctUse = 11303;
    MultiPicInfo multiPicInfo = new MultiPicInfo();
    // The remaining count, clamped to 0: with 4 images it is 4.
    int i = this.totalImageCount - this.finishedCount;
    multiPicInfo.iBatUploadNum = i >= 0 ? i : 0;
    // The first equal element decides the position; when none is found, currentIndex is used.
    multiPicInfo.iCurUpload = this.imageObjects == null ? -1 : this.imageObjects.indexOf(image);
    if (multiPicInfo.iCurUpload == -1) {
      multiPicInfo.iCurUpload = this.currentIndex;
    }
    task.mutliPicInfo = multiPicInfo;
    // Cleared first, so a successful exif read always attaches a new PicExtendInfo.
    task.stExtendInfo = null;
    attachExifInfo(task);
    // All tasks report to the single listener made with this request.
    task.uploadTaskCallback = this.uploadCallback;
    return task;
  }
  
  /**
   * Exact, case-sensitive match over the list; an empty path or a null list gives false.
   */
  private boolean isPreUploaded(String path)
  {
    Logger.d("TinPreUploadManager", "isPreUploaded? " + path);
    if (TextUtils.isEmpty(path)) {
      return false;
    }
    if (this.preUploadedPaths != null)
    {
      Iterator<String> iterator = this.preUploadedPaths.iterator();
      while (iterator.hasNext())
      {
        String uploadedPath = iterator.next();
        if (path.equals(uploadedPath))
        {
          Logger.d("TinPreUploadManager", "match. " + uploadedPath);
          return true;
        }
      }
      Logger.d("TinPreUploadManager", path + " is not pre uploaded.");
      return false;
    }
    Logger.d("TinPreUploadManager", "isPreUploaded? preUploadedPaths == null");
    return false;
  }
  
  /**
   * Returns a freshly encoded payload holding the account uin and an empty UploadPhotoReq, one for
   * each task.
   */
  private byte[] buildBusinessData()
  {
    com.qq.jce.wup.c wupData = new com.qq.jce.wup.c();
    ((com.qq.jce.wup.b)wupData).a("utf8");
    wupData.a(TinNetworkRequest.HOST_UIN_KEY, Long.valueOf(AppContext.getAccount().getUin()));
    wupData.a("UploadPhoto", new UploadPhotoReq());
    return wupData.e();
  }
  
  /**
   * Exif read errors are logged and swallowed, so the task is still submitted without extended
   * info.
   */
  private final void attachExifInfo(ImageUploadTask task)
  {
    if ((task == null) || (TextUtils.isEmpty(task.uploadFilePath))) {
      return;
    }
    try
    {
      HashMap<String, String> exifMap = ExifUtils.readExifMap(new FileExifInterface(task.uploadFilePath));
      if (task.stExtendInfo == null) {
        task.stExtendInfo = new PicExtendInfo();
      }
      task.stExtendInfo.sUserDefineSource = "";
      task.stExtendInfo.mapExif = exifMap;
    }
    catch (Exception e)
    {
      Logger.e("ShowOnDevice", "read pic exif error");
    }
  }
  
  /**
   * imageEnded true advances to the next image, false retries the same index. Any recorded
   * failure ends the sequence with the first failure's code and message.
   */
  void onRequestEnd(boolean imageEnded)
  {
    Logger.i("requestEnd", "bUploadImage: " + imageEnded);
    // With any recorded failure, no index advances and nothing new is submitted.
    boolean hasFailures = !this.failImageList.isEmpty();
    if (hasFailures)
    {
      int j = this.failImageList.size();
      Logger.i("ShowOnDevice", "request failed. isImageFail " + hasFailures + ". mFailImageList.size() : " + j);
      String notice = "";
      int i;
      String errorMsg;
      if (j > 0)
      {
        i = this.failImageList.get(0).errorCode;
        errorMsg = this.failImageList.get(0).errorMsg;
      }
      else
      {
        errorMsg = null;
        i = 0;
      }
      for (int k = 0; k < j; k++) {
        // The notice gets at most one copy of the fixed text, and only if some failure code is
        // retryable.
        if ((ErrorCodes.isRetryableError(this.failImageList.get(k).errorCode)) && (!notice.contains("文件不存在或者已经损坏，上传失败！"))) {
          notice = (notice.length() != 0 ? notice + "\n" : notice) + "文件不存在或者已经损坏，上传失败！";
        }
      }
      callbackError(i, errorMsg);
      if (this.finishCallback != null)
      {
        long now = System.currentTimeMillis();
        // At most one failure notice every five seconds.
        boolean canNotify = (this.lastNoticeTime == 0L) || (now - this.lastNoticeTime > 5000L);
        if ((!TextUtils.isEmpty(notice)) && (canNotify))
        {
          this.lastNoticeTime = now;
          this.finishCallback.onQueuePaused(notice);
        }
        else
        {
          this.finishCallback.onQueueChanged();
        }
      }
      return;
    }
    int i = this.endImageCount;
    // The count cannot pass the total: with a total of 2, two ended images give 2 and success is
    // reported once.
    if ((imageEnded) && (i < this.totalImageCount))
    {
      i++;
      this.endImageCount = i;
    }
    boolean allEnded = i == this.totalImageCount;
    Logger.i("requestEnd", "current: " + i + " total: " + this.totalImageCount);
    if (!allEnded)
    {
      Logger.i("ShowOnDevice", "request not end. continue run. mCurEndImageCount, mTotalImageCount, AudioUploadState : " + i + ", " + this.totalImageCount);
      // Submits the next image; a chain of missing files recurses through checkFileExists and
      // onRequestEnd.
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
  private void reportResult(boolean success, int code, String message)
  {
    com.qq.jce.wup.c wupData = new com.qq.jce.wup.c();
    ((com.qq.jce.wup.b)wupData).a("utf8");
    wupData.a("ret", Integer.valueOf(code));
    wupData.a("msg", message);
    ProtocolResult result = new ProtocolResult();
    result.setRetCode(code);
    result.setRetMsg(message);
    result.setFromCache(false);
    result.setData(wupData);
    // This class only calls it with true, so onResponse is the path taken.
    if (success)
    {
      this.callback.onResponse(result);
      return;
    }
    this.callback.onError(code, message);
  }
}
