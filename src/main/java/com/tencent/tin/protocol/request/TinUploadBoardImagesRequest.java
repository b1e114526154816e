/*
 * Uploads a board's images one at a time, in list order. startUpload stores the login signatures
 * and submits the image at endImageCount. uploadImageAt builds a task with createUploadTask,
 * checks its file, and submits it. The shared listener reports back through access$1200 into
 * onRequestEnd. That call either reports the first recorded failure, submits the next image, or
 * reports success once endImageCount reaches totalImageCount. prepareUploadTasks builds tasks for
 * chosen paths ahead of time with fresh signatures, and stores those signatures for later uploads.
 */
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

public class TinUploadBoardImagesRequest
  extends TinUploadRequest
{
  /**
   * Once this holds any entry, every onRequestEnd call reports an error instead of advancing, and
   * nothing in this class removes entries.
   */
  final ArrayList<UploadErrorInfo> failImageList = new ArrayList();
  /**
   * Time in milliseconds of the last paused notice; 0 means none was sent yet, which lets the
   * first notice through at once.
   */
  private long lastNoticeTime = 0L;
  /**
   * The most recently built task, which canStart checks; it stays null until an upload has been
   * built.
   */
  private b_2 currentUpload;
  /**
   * tokenInfo, sigB2 and sigB2Gt are copied into every task built by uploadImageAt, and are set by
   * startUpload or prepareUploadTasks.
   */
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
  /**
   * Success is reported when endImageCount equals this count, which comes from the constructor and
   * not from the list size.
   */
  final int totalImageCount;
  int currentIndex;
  ArrayList<Integer> pendingIndexes;
  /**
   * Counts the images that have ended, and also serves as the index of the next image to upload.
   */
  int endImageCount;
  /**
   * Stays 0 in this class, so the remaining count sent with each task equals totalImageCount.
   */
  private int finishedCount;
  
  // Entry point for the upload listener to finish the current image.
  static void access$1200(TinUploadBoardImagesRequest request, boolean imageEnded)
  {
    request.onRequestEnd(imageEnded);
  }
  
  /**
   * The counters start at 0, so the first startUpload uploads index 0; flowSeed is an inherited
   * field.
   */
  public TinUploadBoardImagesRequest(BoardUploadCallback boardCallback, int imageCount, ArrayList<UploadImageObject> images, long boardBatchId, int seed, long timeBase, ArrayList<String> preUploaded, TinUploadPicRequest pictureRequest)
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
      // Returns false when there is no owning task; otherwise the answer depends on the last built
      // task.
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
    // The signatures are stored before this check, so they stay set even when a null or empty list
    // submits nothing and reports nothing.
    if ((this.imageObjects == null) || (this.imageObjects.size() == 0)) {
      return;
    }
    // Starts from endImageCount rather than 0, so a repeated call continues with the first image
    // that has not ended.
    uploadImageAt(this.endImageCount);
  }
  
  /**
   * Builds and submits the upload for one image, unless the owning task is paused (state 2) or the
   * index is outside the list.
   */
  private void uploadImageAt(int index)
  {
    // When the owning task is neither of these two types, the condition is false and the upload
    // goes ahead.
    if ((this.boardTask instanceof TinUploadBoardTask) ? (((TinUploadBoardTask)this.boardTask).getState() == 2) : (((this.boardTask instanceof TinEditBoardTask)) && (((TinEditBoardTask)this.boardTask).getState() == 2))) {
      return;
    }
    if ((index >= this.imageObjects.size()) || (index < 0)) {
      return;
    }
    UploadImageObject image = this.imageObjects.get(index);
    // The upload time is uploadTimeBase - index - 1, so a base of 5000 gives 4999 for index 0 and
    // 4997 for index 2.
    ImageUploadTask task = createUploadTask(this.tokenInfo, this.sigB2, this.sigB2Gt, image, this.uploadTimeBase - index - 1L, false);
    this.currentUpload = task;
    // A missing file has already ended this image inside checkFileExists, which moves on to the
    // next image.
    if (checkFileExists(task)) {
      submitTask(this.currentUpload);
    }
  }
  
  /**
   * Returns true only for a non-empty path to an existing, non-empty file. Otherwise it tells the
   * owning task the item is done and calls onRequestEnd(true), which starts the next image before
   * this method returns false.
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
  
  /**
   * uploadTime becomes iUploadTime. prepared is true only for tasks built by
   * prepareUploadTasks, and only those can be marked as pre-uploaded.
   */
  private ImageUploadTask createUploadTask(byte[] vLoginData, byte[] vLoginKey, byte[] b2Gt, UploadImageObject image, long uploadTime, boolean prepared)
  {
    BoardImageUploadTask task = new BoardImageUploadTask(this, false, image.g());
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
    // Is 1 when the constructor count is positive and 0 otherwise.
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
    if ((prepared) && (isPreUploaded(image.g()))) {
      task.preupload = 2;
    }
    task.iDistinctUse = 11303;
    MultiPicInfo multiPicInfo = new MultiPicInfo();
    // Remaining images: with 5 images and finishedCount 0 this is 5, and any negative result is
    // clamped to 0.
    int i = this.totalImageCount - this.finishedCount;
    multiPicInfo.iBatUploadNum = i >= 0 ? i : 0;
    // indexOf matches by equals, so a duplicated image gets its first position; when the image is
    // absent, currentIndex is used.
    multiPicInfo.iCurUpload = this.imageObjects == null ? -1 : this.imageObjects.indexOf(image);
    if (multiPicInfo.iCurUpload == -1) {
      multiPicInfo.iCurUpload = this.currentIndex;
    }
    task.mutliPicInfo = multiPicInfo;
    // Cleared here, so a successful exif read in attachExifInfo always fills a fresh
    // PicExtendInfo.
    task.stExtendInfo = null;
    attachExifInfo(task);
    // Every task shares the one listener created with this request, so all reports come back into
    // the same onRequestEnd.
    task.uploadTaskCallback = this.uploadCallback;
    return task;
  }
  
  /**
   * Matches by exact string equality in a linear scan; an empty path or a null list answers false.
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
   * Builds a fresh payload for each task, holding the account uin under HOST_UIN_KEY and an empty
   * UploadPhotoReq under "UploadPhoto", and returns its encoded bytes.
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
   * Any exception while reading exif is logged and dropped, so the task still uploads, with
   * stExtendInfo left null.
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
   * imageEnded true means the current image ended, so the index advances. False retries the same
   * index. After all images end, success is reported once through reportResult and the callback.
   */
  void onRequestEnd(boolean imageEnded)
  {
    Logger.i("requestEnd", "bUploadImage: " + imageEnded);
    // A failure recorded for any image stops the sequence here: the index does not advance and no
    // further image is submitted.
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
        // The fixed notice text is added at most once, however many failures are retryable; if
        // none is retryable, notice stays empty.
        if ((ErrorCodes.isRetryableError(this.failImageList.get(k).errorCode)) && (!notice.contains("文件不存在或者已经损坏，上传失败！"))) {
          notice = (notice.length() != 0 ? notice + "\n" : notice) + "文件不存在或者已经损坏，上传失败！";
        }
      }
      // The error callback gets the first failure's code and message; later failures affect only
      // the notice.
      callbackError(i, errorMsg);
      if (this.finishCallback != null)
      {
        long now = System.currentTimeMillis();
        // At most one failure notice every five seconds.
        boolean canNotify = (this.lastNoticeTime == 0L) || (now - this.lastNoticeTime > 5000L);
        // If a notice went out at 1000 ms, a failure at 4000 ms gets onQueueChanged instead, and
        // one at 7000 ms gets the notice again.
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
    // The guard keeps the count from passing the total: with a total of 3, ends at indexes 0, 1
    // and 2 raise it to 3, and success follows.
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
      // Submits the next image; when files are missing, checkFileExists and onRequestEnd call each
      // other and can pass over several images in one call stack.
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
    // Every call in this class passes true; the onError branch would pass on the same code and
    // message.
    if (success)
    {
      this.callback.onResponse(result);
      return;
    }
    this.callback.onError(code, message);
  }
  
  /**
   * Builds one task per path that matches an image, in the order of paths. Returns null
   * for null or empty input, a missing login signature, or no match. Login type 1 maps to token
   * type 192 and type 3 to 224. Any other type leaves Type at its default.
   */
  public final List<ImageUploadTask> prepareUploadTasks(ArrayList<String> paths)
  {
    if ((paths == null) || (paths.size() == 0)) {
      return null;
    }
    QmfTokenInfo token = new QmfTokenInfo();
    LoginUserSig userSig = AppContext.getLoginUserSig();
    if (userSig == null) {
      return null;
    }
    int i = userSig.getLoginType();
    if (i == 1) {
      token.Type = 192;
    } else if (i == 3) {
      token.Type = 224;
    }
    // Key carries the A2 signature, and ext_key entry 1 carries the open id.
    token.Key = userSig.getA2();
    if (token.ext_key == null) {
      token.ext_key = new HashMap();
    }
    token.ext_key.put(Integer.valueOf(1), userSig.getOpenID());
    byte[] vLoginData = token.toByteArray();
    byte[] vLoginKey = userSig.getB2();
    byte[] b2Gt = userSig.getB2Gt();
    // Logs only the lengths, with -1 for null, and never the signature bytes.
    Logger.d("ShowOnDevice", "upload request. A2, B2, B2Gt : " + (vLoginData == null ? -1 : vLoginData.length) + ", " + (vLoginKey == null ? -1 : vLoginKey.length) + ", " + (b2Gt == null ? -1 : b2Gt.length));
    List<ImageUploadTask> tasks = null;
    // The counter drops by one before each match, so with a base of 1000 the first match gets 999
    // and the second 998, whatever the images' list positions.
    long uploadTime = this.uploadTimeBase;
    for (String path : paths) {
      // Stops at the first image with an equal path; a path listed twice yields two tasks for the
      // same image.
      for (UploadImageObject image : this.imageObjects) {
        if (image.g().equals(path))
        {
          if (tasks == null) {
            tasks = new ArrayList();
          }
          uploadTime -= 1L;
          tasks.add(createUploadTask(vLoginData, vLoginKey, b2Gt, image, uploadTime, true));
          break;
        }
      }
    }
    // Stored last, so later uploads through uploadImageAt reuse the same signatures.
    this.tokenInfo = vLoginData;
    this.sigB2 = vLoginKey;
    this.sigB2Gt = b2Gt;
    return tasks;
  }
}
