/*
 * Runs an edit to a board as a queued upload task that resumes step by step. onRun sends the
 * request for the current step, and onResponse handles the reply, advances step and calls send so
 * the queue runs the task again. Steps go in order: pre-upload pending images through a batch
 * commit, upload the remaining images, take each unuploaded video through cover, trim and content
 * sub-steps, then send a ModifyBoardBatchRequest built from the results. BoardUploadCallback
 * methods fill uploadedPhotos, videoCovers and uploadedVideos, keyed by original file path, and
 * call persistAll so a later run can skip finished work. A failed batch commit only falls through
 * to the image step, while failures in the image, video and write steps complete the task on the
 * queue with false.
 */
package com.tencent.tin.protocol.task;

import FileUpload.UploadPicInfoRsp;

import QUALEBEX.Batch;
import QUALEBEX.Board;
import QUALEBEX.ModifyBoardBatchRsp;
import QUALEBEX.Photo;
import QUALEBEX.ReportAction;
import QUALEBEX.UploadPhotoRsp;
import QUALEBEX.Video;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Parcel;
import android.text.TextUtils;

import com.tencent.component.cache.CacheCleaner;
import com.tencent.component.cache.file.FileCache;
import com.tencent.component.utils.Pair;
import com.tencent.tin.base.business.operation.upload.TinUploadConst;
import com.tencent.tin.base.business.task.TinTask;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.TinConfig;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.protocol.global.BatchCommitResponse;
import com.tencent.tin.protocol.global.ProtocolResult;
import com.tencent.tin.protocol.global.TinPublishQueue;
import com.tencent.tin.protocol.global.TinQueueTask;
import com.tencent.tin.protocol.global.UploadTaskInfo;
import com.tencent.tin.protocol.model.UploadVideoObject;
import com.tencent.tin.protocol.request.ModifyBoardBatchRequest;
import com.tencent.tin.protocol.request.TinUploadBatchCommitRequest;
import com.tencent.tin.protocol.request.TinUploadBoardImagesRequest;
import com.tencent.tin.protocol.request.TinUploadCoverImagesRequest;
import com.tencent.tin.protocol.request.TinUploadPicRequest;
import com.tencent.tin.protocol.request.TinUploadRequest;
import com.tencent.tin.protocol.request.TinUploadVideoRequest;
import com.tencent.tin.service.PublishService;
import com.tencent.tin.template.gear.ComponentHelper;
import com.tencent.tin.trim.CommonHandlerThread;
import com.tencent.tin.trim.VideoTrimmer;
import com.tencent.tin.video.VideoFileHelper;
import com.tencent.upload.model.UploadImageObject;
import com.tencent.upload.uinterface.UploadIdGenerator;
import com.tencent.upload.uinterface.data.ImageUploadTask;
import com.tencent.wns.util.ProtocolUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TinEditBoardTask extends TinQueueTask
  implements BoardUploadCallback
{
  private static final String TAG = TinEditBoardTask.class.getSimpleName();
  /**
   * Maps each generated cover JPEG path to its source video path. It is filled in
   * createCoverImages and read by onPhotoUpdated, so covers can be stored under the video's path.
   */
  private HashMap<String, String> coverPathToVideoPath;
  /**
   * Uploaded cover Photo per original video path, paired with the matching Video when content is
   * written.
   */
  private HashMap<String, Photo> videoCovers;
  /**
   * Maps the trimmed output file back to the original video path, so onBatchRenamed can find the
   * uploadedVideos entry created during the cover sub-step.
   */
  private HashMap<String, String> trimmedPathToOriginPath;
  /**
   * Image file paths, computed in initCollections and returned by getUploadPaths.
   */
  private List<String> picturePaths;
  /**
   * Tag given to VideoTrimmer so cancelTrim can stop the running trim. It is null until the first
   * trim starts.
   */
  private String trimKey;
  private String videoPath;
  /**
   * Cache path the trimmed video is written to. It is the file uploaded in the content sub-step
   * and the key later mapped by trimmedPathToOriginPath.
   */
  private String trimmedVideoPath;
  // 1: batch commit, 2: upload images, 3: upload videos, 4: write content
  public int step = 1;
  /**
   * Upload tasks built by runPreupload in step 1. Their flowIds are matched against the keys of
   * the batch commit response.
   */
  private List<ImageUploadTask> preuploadTasks;
  public ArrayList<UploadImageObject> images;
  public ArrayList<UploadVideoObject> videos;
  /**
   * Videos with no non-blank videoId yet, computed in initCollections. videoIndex walks this list.
   */
  private ArrayList<UploadVideoObject> uploadVideos;
  /**
   * Uploaded Photo per original image path. A null value marks a path reported through
   * onBatchDone, and that key still counts toward the size checks against images.
   */
  private HashMap<String, Photo> uploadedPhotos;
  /**
   * Video per original video path. The entry is created when its cover is uploaded and gets a
   * videoId after the content upload. Only entries with a non-empty videoId count as uploaded.
   */
  private HashMap<String, Video> uploadedVideos;
  /**
   * Paths reported by onBatchDone. In step 4, batches containing these photos are dropped.
   */
  private ArrayList<String> failedPaths;
  /**
   * One id shared by every image, cover and video request this task builds.
   */
  private long flowId = UploadIdGenerator.nextId();
  private long batchId;
  private String sessionKey;
  public int completedWeight = 0;
  /**
   * -1 means not yet computed. computeCompletedWeight fills it once and reuses it afterwards.
   */
  public int totalWeight = -1;
  /**
   * Null or empty means there is nothing to pre-upload, so step 1 skips straight to step 2.
   */
  private ArrayList<String> pendingPaths;
  private TinUploadPicRequest picRequest;
  private Board board;
  private ArrayList<Integer> indexes;
  public ArrayList<Batch> batches;
  /**
   * Weight per file path for progress. Paths without an entry add nothing to either total.
   */
  private HashMap<String, Integer> uploadWeights;
  private String requestTag;
  private ReportAction reportAction;
  // 1: upload cover, 2: trim video, 3: upload video content
  private int videoStep = 1;
  /**
   * Index into uploadVideos of the video being processed.
   */
  private int videoIndex = 0;
  /**
   * The three progress fractions run from 0 to 1 and are combined in notifyProgress.
   */
  private float coverProgress = 0.0F;
  float trimProgress = 0.0F;
  private float videoProgress = 0.0F;
  /**
   * Posted to CommonHandlerThread while a trim runs and removed when trimVideoWithTag returns.
   */
  private Runnable trimListener = new EditBoardProgressTask(this);

  /**
   * Gives each task a flow id built from taskId and its file path. handleBatchCommitResponse later
   * looks up per-file results by that id as a decimal string.
   */
  private static final void setFlowIds(int taskId, List<ImageUploadTask> tasks)
  {
    if (tasks != null)
    {
      for (ImageUploadTask task : tasks)
        task.flowId = TinUploadRequest.makeFlowId(taskId, task.uploadFilePath);
    }
  }

  /**
   * The superclass gets null for its second argument. initCollections then derives picturePaths
   * and uploadVideos from the lists passed in.
   */
  public TinEditBoardTask(TinPublishQueue queue, int taskType, TinUploadConst.UploadBusinessType businessType, String sessionKey, ArrayList<UploadImageObject> images, ArrayList<UploadVideoObject> videos, long batchId, ArrayList<String> pendingPaths, TinUploadPicRequest picRequest, Board board, ArrayList<Integer> indexes, ArrayList<Batch> batches, HashMap<String, Integer> uploadWeights, String requestTag, ReportAction reportAction)
  {
    super(queue, null, taskType, businessType);
    this.sessionKey = sessionKey;
    this.images = images;
    this.videos = videos;
    this.batchId = batchId;
    this.pendingPaths = pendingPaths;
    this.picRequest = picRequest;
    this.board = board;
    this.indexes = indexes;
    this.batches = batches;
    this.uploadWeights = uploadWeights;
    this.requestTag = requestTag;
    this.reportAction = reportAction;
    initCollections();
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    // Parcel values must be read back in this same order. videos, pendingPaths, picRequest,
    // videoStep, videoIndex and the two path maps are not written.
    super.writeToParcel(parcel, flags);
    parcel.writeString(this.sessionKey);
    parcel.writeInt(this.step);
    parcel.writeList(this.images);
    parcel.writeMap(this.uploadedPhotos);
    parcel.writeMap(this.uploadedVideos);
    parcel.writeMap(this.videoCovers);
    parcel.writeList(this.failedPaths);
    parcel.writeLong(this.batchId);
    parcel.writeLong(this.flowId);
    parcel.writeSerializable(this.board);
    parcel.writeList(this.indexes);
    parcel.writeList(this.batches);
    parcel.writeMap(this.uploadWeights);
    parcel.writeString(this.requestTag);
    parcel.writeSerializable(this.reportAction);
  }

  /**
   * Each collection is created only if it is still null, so existing contents are kept.
   * uploadedVideos must exist before getUnuploadedVideos runs, because that method synchronizes on
   * it.
   */
  private void initCollections()
  {
    if (this.uploadedPhotos == null)
      this.uploadedPhotos = new HashMap();
    if (this.videoCovers == null)
      this.videoCovers = new HashMap();
    if (this.uploadedVideos == null)
      this.uploadedVideos = new HashMap();
    if (this.coverPathToVideoPath == null)
      this.coverPathToVideoPath = new HashMap();
    if (this.trimmedPathToOriginPath == null)
      this.trimmedPathToOriginPath = new HashMap();
    if (this.failedPaths == null)
      this.failedPaths = new ArrayList();
    this.picturePaths = collectFilePaths((List) this.images);
    this.uploadVideos = getUnuploadedVideos();
  }

  @Override
  public UploadTaskInfo buildProgress()
  {
    // progress is the photo count before step 3, then the count of videos with a non-empty
    // videoId. For example, 3 photos stored during step 2 give progress 3. retCode carries the
    // step number, and cancelled is true only during step 4.
    UploadTaskInfo info = super.buildProgress();
    computeCompletedWeight();
    int uploadedVideoCount;
    synchronized (this.uploadedVideos)
    {
      uploadedVideoCount = 0;
      for (String path : this.uploadedVideos.keySet())
      {
        Video video = this.uploadedVideos.get(path);
        if ((video != null) && (!video.videoId.equals("")))
          uploadedVideoCount++;
      }
    }
    info.progress = this.step < 3 ? this.uploadedPhotos.size() : uploadedVideoCount;
    info.cancelled = this.step == 4;
    info.taskKey = String.format("保存修改到《%s》", new Object[] { this.board.name });
    info.retCode = this.step;
    return info;
  }

  /**
   * Total weight is summed once over images and videos, while completed weight is recomputed on
   * every call. Example: weights a=2, b=3, v=5 give total 10. With a in uploadedPhotos and v
   * holding only a cover URL, completed is 2. Null photo entries from onBatchDone still add their
   * weight, because only the key is checked.
   */
  private void computeCompletedWeight()
  {
    if (this.totalWeight == -1)
    {
      int total = 0;
      for (UploadImageObject image : this.images)
      {
        if ((this.uploadWeights != null) && (this.uploadWeights.containsKey(image.getFilePath())))
          total += this.uploadWeights.get(image.getFilePath()).intValue();
      }
      for (UploadVideoObject video : this.videos)
      {
        if ((this.uploadWeights != null) && (this.uploadWeights.containsKey(video.getFilePath())))
          total += this.uploadWeights.get(video.getFilePath()).intValue();
      }
      this.totalWeight = total;
    }
    int completed;
    synchronized (this.uploadedPhotos)
    {
      completed = 0;
      for (String path : this.uploadedPhotos.keySet())
      {
        if ((this.uploadWeights != null) && (this.uploadWeights.containsKey(path)))
          completed += this.uploadWeights.get(path).intValue();
      }
    }
    synchronized (this.uploadedVideos)
    {
      for (String path : this.uploadedVideos.keySet())
      {
        Video video = this.uploadedVideos.get(path);
        if ((video != null) && (!video.videoId.equals("")) && (this.uploadWeights != null) && (this.uploadWeights.containsKey(path)))
          completed += this.uploadWeights.get(path).intValue();
      }
    }
    this.completedWeight = completed;
  }

  /**
   * Returns false without sending while the state is 2, the value pause sets. Otherwise true means
   * a request is in flight, and false means the task moved on through send or was completed.
   */
  @Override
  public boolean onRun()
  {
    Logger.i(TAG, "onRun mStep: " + this.step);
    if (getState() == 2)
      return false;
    boolean result = true;
    switch (this.step)
    {
    case 1:
      result = stepBatchCommit();
      break;
    case 2:
      result = stepUploadImages();
      break;
    case 3:
      result = stepUploadVideos();
      break;
    case 4:
      result = stepWriteContent();
      break;
    default:
      break;
    }
    return result;
  }

  private boolean stepBatchCommit()
  {
    Logger.i(TAG, "step runBatchCommit!");
    boolean result = true;
    // runPreupload returns null when there are no pending paths or the step is not 1. The task
    // then skips to image upload and is sent again.
    this.preuploadTasks = runPreupload();
    if (this.preuploadTasks != null)
    {
      setFlowIds(getFlowSeed(), this.preuploadTasks);
      this.request = new TinUploadBatchCommitRequest(this.preuploadTasks);
      this.sendFlags = 0;
      this.request.start(this, PublishService.getInstance());
    }
    else
    {
      this.step = 2;
      super.send();
      result = false;
    }
    return result;
  }

  /**
   * Chooses what to upload. With no photo stored yet, all images are sent. Otherwise only those
   * whose path is not yet a key in uploadedPhotos are sent. When nothing is left, or there are no
   * images, the task moves to step 3 and returns false.
   */
  private boolean stepUploadImages()
  {
    Logger.i(TAG, "step runUploadImageTask!");
    boolean result;
    if ((this.images != null) && (this.images.size() != 0))
    {
      result = true;
    }
    else
    {
      this.step = 3;
      super.send();
      return false;
    }
    if ((this.pendingPaths == null) && (this.uploadedPhotos.size() == 0))
    {
      this.request = new TinUploadBoardImagesRequest(this, this.images != null ? this.images.size() : 0, this.images, this.batchId, this.uploadScene, this.flowId, this.pendingPaths, this.picRequest);
      this.sendFlags = 0;
    }
    else if ((this.pendingPaths == null) && (this.uploadedPhotos.size() > 0))
    {
      ArrayList<UploadImageObject> filtered = getUnuploadedImages();
      if (filtered.size() > 0)
      {
        Logger.i(TAG, "filtered size: " + filtered.size());
        this.request = new TinUploadBoardImagesRequest(this, filtered.size(), filtered, this.batchId, this.uploadScene, this.flowId, this.pendingPaths, this.picRequest);
        this.sendFlags = 0;
      }
      else if (filtered.size() == 0)
      {
        this.step = 3;
        super.send();
        result = false;
      }
    }
    else if ((this.uploadedPhotos == null) || (this.uploadedPhotos.size() <= 0))
    {
      this.request = new TinUploadBoardImagesRequest(this, this.images != null ? this.images.size() : 0, this.images, this.batchId, this.uploadScene, this.flowId, this.pendingPaths, this.picRequest);
      this.sendFlags = 0;
    }
    else
    {
      ArrayList<UploadImageObject> filtered = getUnuploadedImages();
      if (filtered.size() > 0)
      {
        Logger.i(TAG, "filtered size: " + filtered.size());
        this.request = new TinUploadBoardImagesRequest(this, filtered.size(), filtered, this.batchId, this.uploadScene, this.flowId, this.pendingPaths, this.picRequest);
        this.sendFlags = 0;
      }
      else if (filtered.size() == 0)
      {
        this.step = 3;
        super.send();
        result = false;
      }
    }
    // Only starts a request built in this call. Branches that advance the step leave result false.
    if (result && (this.request != null))
      this.request.start(this, PublishService.getInstance());
    return result;
  }

  /**
   * With no videos left to upload, the task goes straight to writing content. Only the content
   * sub-step's request is started here: the cover sub-step starts its own, and the trim sub-step
   * sends none.
   */
  private boolean stepUploadVideos()
  {
    Logger.i(TAG, "step runUploadVideoTask!");
    boolean result = true;
    if (this.uploadVideos.size() > 0)
    {
      switch (this.videoStep)
      {
      case 1:
        result = stepUploadVideoCover();
        break;
      case 2:
        result = stepTrimVideo();
        break;
      case 3:
        result = stepUploadVideoContent();
        break;
      default:
        break;
      }
    }
    else
    {
      result = false;
      this.step = 4;
      super.send();
    }
    if (result && (this.videoStep == 3) && (this.request != null))
      this.request.start(this, PublishService.getInstance());
    return result;
  }

  /**
   * Progress is reset so each video's cover, trim and content fractions start from zero. A missing
   * or unreadable video gives no cover, and the task fails.
   */
  private boolean stepUploadVideoCover()
  {
    boolean result = true;
    Logger.i(TAG, "step runUploadVideoCover!");
    resetProgress();
    ArrayList<UploadVideoObject> videoList = new ArrayList<>();
    if (this.uploadVideos.get(this.videoIndex) != null)
      videoList.add(this.uploadVideos.get(this.videoIndex));
    ArrayList<UploadImageObject> coverImages = createCoverImages(videoList);
    if ((coverImages != null) && (!coverImages.isEmpty()))
    {
      this.request = new TinUploadCoverImagesRequest(this, 1, coverImages, this.batchId, this.uploadScene, this.flowId, null, null);
      this.sendFlags = 0;
      if (this.request != null)
        this.request.start(this, PublishService.getInstance());
    }
    else
    {
      Logger.e(TAG, "上传失败，视频封面错误!");
      finishStep(false);
      result = false;
    }
    return result;
  }

  /**
   * The trim runs on the calling thread, and trimListener reports progress meanwhile. It always
   * returns false, because the task continues through send or completeTask, or stops if it was
   * paused or cancelled during the trim.
   */
  private boolean stepTrimVideo()
  {
    Logger.i(TAG, "step runUploadVideoTrim!");
    CommonHandlerThread.postDelayed(this.trimListener, 0L);
    UploadVideoObject video = this.uploadVideos.get(this.videoIndex);
    if (video == null)
    {
      Logger.e(TAG, "上传失败，视频错误");
      finishStep(false);
    }
    else
    {
      // The trimmed file takes the source file's name inside the VideoFileHelper cache directory.
      String fileName = video.getFilePath().substring(1 + video.getFilePath().lastIndexOf("/"));
      VideoFileHelper.getInstance();
      this.trimmedVideoPath = VideoFileHelper.getCachedPath(fileName);
      if (this.trimmedVideoPath == null)
      {
        Logger.e(TAG, "上传失败，mTrimFile 错误");
        finishStep(false);
      }
      else
      {
        // The size limit comes from TinConfig, with a built-in fallback when the key is absent.
        int maxSize = TinConfig.getInstance().getInt("HuaBaoVideoUploadSpec", "UploadMaxSize", 300000);
        this.videoPath = video.getFilePath();
        // Appending the current time gives each trim attempt its own tag for cancelTrim.
        this.trimKey = (this.videoPath + System.currentTimeMillis());
        int trimResult = VideoTrimmer.trimVideoWithTag(video.getFilePath(), this.trimmedVideoPath, 0L, maxSize, false, this.trimKey);
        CommonHandlerThread.removeCallbacks(this.trimListener);
        // State 5 is set by cancel and state 2 by pause. In either case, nothing is sent after the
        // trim returns.
        if ((getState() != 5) && (getState() != 2))
        {
          this.trimProgress = 1.0F;
          if (trimResult == 0)
          {
            this.videoStep = 3;
            this.trimmedPathToOriginPath.put(this.trimmedVideoPath, video.getFilePath());
            super.send();
          }
          else
          {
            Logger.e(TAG, "video trim failed, path: " + video.getFilePath() + ", result: " + trimResult);
            publishQueue.completeTask(this, false);
          }
        }
      }
    }
    return false;
  }

  /**
   * Describes the trimmed file with duration, size and dimensions measured from that file, and
   * takes title, description, category, vid and source type from the original. The request is
   * started by stepUploadVideos.
   */
  private boolean stepUploadVideoContent()
  {
    Logger.i(TAG, "step runUploadVideoContent!");
    UploadVideoObject video = this.uploadVideos.get(this.videoIndex);
    boolean result;
    if (video == null)
    {
      Logger.e(TAG, "上传失败，视频错误");
      finishStep(false);
      result = false;
    }
    else
    {
      ArrayList<UploadVideoObject> videoList = new ArrayList<>();
      Video properties = VideoFileHelper.getVideoProperties(this.trimmedVideoPath);
      long size = VideoFileHelper.getVideoSize(this.trimmedVideoPath);
      UploadVideoObject trimmedVideo = new UploadVideoObject(this.trimmedVideoPath, video.getTitle(), video.getDescription(), video.getCategory(), properties.duration, size, video.getVid(), video.getSourceType(), (int)properties.videoWidth, (int)properties.videoHeight);
      videoList.add(trimmedVideo);
      this.request = new TinUploadVideoRequest(this, videoList, this.flowId, this.uploadScene);
      this.sendFlags = 0;
      result = true;
    }
    return result;
  }

  private boolean stepWriteContent()
  {
    Logger.i(TAG, "step runWriteContent!");
    // getMissingPaths returns null when nothing failed.
    HashSet<String> missingPaths = getMissingPaths();
    ComponentHelper.removeBatchesWithPhotos(missingPaths, this.batches);
    boolean result;
    // If dropping batches with missing photos leaves no batch, nothing is sent and the task
    // finishes as a success.
    if (this.batches.size() > 0)
    {
      // Swaps uploaded photos into the batches. Each video is paired with its cover, looked up by
      // the same original path, and that video info is applied to the first batch only.
      synchronized (this.uploadedPhotos)
      {
        ComponentHelper.replacePhotosInBatches(this.uploadedPhotos, this.batches);
      }
      synchronized (this.uploadedVideos)
      {
        Set<String> paths = this.uploadedVideos.keySet();
        HashMap videoPairs = new HashMap();
        for (String path : paths)
        {
          Video video = this.uploadedVideos.get(path);
          Photo cover = this.videoCovers.get(path);
          videoPairs.put(path, new Pair<>(video, cover));
        }
        ComponentHelper.applyVideoInfo(videoPairs, this.batches.get(0));
      }
      // Each run of this step appends another action data entry to reportAction.
      Map<Integer, String> actionData = new HashMap<>();
      actionData.put(Integer.valueOf(0), "520");
      if (this.reportAction != null)
        this.reportAction.actionDataMapList.add(actionData);
      // A ModifyBoardBatchRequest left from an earlier run is reused together with its sendFlags.
      // A new one is built only otherwise.
      if ((this.request == null) || (!(this.request instanceof ModifyBoardBatchRequest)))
      {
        this.request = new ModifyBoardBatchRequest(this.board, this.indexes, this.batches, this.requestTag);
        this.sendFlags = 0;
      }
      if (this.reportAction != null)
        ((ModifyBoardBatchRequest)this.request).setReportAction(this.reportAction);
      this.request.start(this, PublishService.getInstance());
      result = true;
    }
    else
    {
      Logger.e(TAG, "去掉不存在照片后，batch为空!");
      finishStep(true);
      result = false;
    }
    return result;
  }

  /**
   * Extracts the frame at time 0 of each video as a JPEG at quality 90. The file name comes from
   * the hash of the absolute path, so the same video always maps to the same cover file, and any
   * old file is deleted first. An empty cache path skips that video, and any exception makes the
   * whole call return null.
   */
  private ArrayList<UploadImageObject> createCoverImages(ArrayList<UploadVideoObject> videoList)
  {
    if ((videoList == null) || (videoList.size() <= 0))
      return null;
    ArrayList<UploadImageObject> coverImages = new ArrayList<>();
    FileCache fileCache = CacheCleaner.getFileCache(AppContext.getApplication(), "video_cover", -1, 50, true);
    for (UploadVideoObject video : videoList)
    {
      MediaMetadataRetriever retriever = new MediaMetadataRetriever();
      retriever.setDataSource(video.getFilePath());
      try
      {
        String coverPath = fileCache.getPath(new File(video.getFilePath()).getAbsolutePath().hashCode() + ".jpg");
        if (!TextUtils.isEmpty(coverPath))
        {
          File coverFile = new File(coverPath);
          if (coverFile.exists())
            coverFile.delete();
          Bitmap frame = retriever.getFrameAtTime(0L);
          frame.compress(Bitmap.CompressFormat.JPEG, 90, new FileOutputStream(coverFile));
          frame.recycle();
          UploadImageObject coverImage = new UploadImageObject(coverFile.getAbsolutePath());
          this.coverPathToVideoPath.put(coverPath, video.getFilePath());
          coverImages.add(coverImage);
        }
        retriever.release();
      }
      catch (Exception e)
      {
        e.printStackTrace();
        TinQueueTask.release(retriever);
        return null;
      }
      finally
      {
        TinQueueTask.release(retriever);
      }
    }
    return coverImages;
  }

  /**
   * Responses that arrive while paused (state 2) are dropped.
   */
  @Override
  public void onResponse(TinTask task, ProtocolResult result)
  {
    Logger.i(TAG, "onResponse, step: " + this.step);
    if (getState() == 2)
      return;
    switch (this.step)
    {
    case 1:
      handleBatchCommitResponse(result);
      break;
    case 2:
      handleImageUploadResponse(result);
      break;
    case 3:
      handleVideoResponse(result);
      break;
    case 4:
      handleWriteContentResponse(result);
      break;
    default:
      break;
    }
  }

  /**
   * Success and failure both lead to step 2. Files with no entry, or no decodable UploadPhotoRsp,
   * are simply not added to uploadedPhotos, so step 2 uploads them again.
   */
  private void handleBatchCommitResponse(ProtocolResult result)
  {
    Logger.i(TAG, "STEP_BATCH_COMMIT, response: " + result.isSuccess());
    if (result.isSuccess())
    {
      if ((result.getData() == null) || (!(result.getData() instanceof BatchCommitResponse)))
      {
        Logger.d(TAG, "STEP_BATCH_COMMIT failed type unmatched, errorCode: " + result.getRetCode() + " msg: " + result.getRetMsg());
        this.step = 2;
        super.send();
        return;
      }
      BatchCommitResponse commitResult = (BatchCommitResponse)result.getData();
      Logger.i(TAG, "STEP_BATCH_COMMIT, response: " + result.isSuccess() + " , size: " + commitResult.picInfos.size());
      for (ImageUploadTask uploadTask : this.preuploadTasks)
      {
        String flow = Integer.toString(uploadTask.flowId);
        // Per-file results are keyed by the decimal string of the flowId set in setFlowIds.
        UploadPicInfoRsp picInfoRsp = commitResult.picInfos.get(flow);
        if (picInfoRsp == null)
          continue;
        Logger.i(TAG, "STEP_BATCH_COMMIT, preupload sucess : " + uploadTask.originalPath);
        UploadPhotoRsp photoRsp = ProtocolUtil.decode(UploadPhotoRsp.class, picInfoRsp.vBusiNessDataRsp);
        if (photoRsp == null)
          continue;
        Logger.i("STEP_BATCH_COMMIT", "flow: " + flow + " url: " + photoRsp.photo.urls.get(Integer.valueOf(1)).url);
        // Stored under originalPath, the same key getUnuploadedImages compares against image file
        // paths.
        this.uploadedPhotos.put(uploadTask.originalPath, photoRsp.photo);
      }
      this.step = 2;
      publishQueue.persistAll();
      super.send();
    }
    else
    {
      Logger.d(TAG, "STEP_BATCH_COMMIT failed, errorCode: " + result.getRetCode() + " msg: " + result.getRetMsg());
      this.step = 2;
      publishQueue.persistAll();
      super.send();
    }
    publishQueue.notifyQueueChanged();
  }

  @Override
  public boolean cancel()
  {
    // The state is set before the trim is cancelled, so the trim that returns in stepTrimVideo
    // sees 5 and sends nothing.
    setState(5, false);
    cancelTrim();
    return super.cancel();
  }

  @Override
  public void pause()
  {
    super.pause();
    // Setting state 2 makes onRun, onResponse and stepTrimVideo stop acting on this task.
    setState(2, false);
    cancelTrim();
  }

  private void cancelTrim()
  {
    Logger.i(TAG, "cancel trim");
    // trimKey is null if no trim has started yet.
    VideoTrimmer.cancelByTag(this.trimKey);
  }

  /**
   * Success still fails the task unless uploadedPhotos holds one entry per image, null entries
   * from onBatchDone included. For example, 5 images with only 4 callbacks fail.
   */
  private void handleImageUploadResponse(ProtocolResult result)
  {
    if (result.isSuccess())
    {
      if (this.uploadedPhotos.size() != this.images.size())
      {
        Logger.e(TAG, "上传失败，batchId:" + this.batchId + ", 图片张数异常, success: " + this.uploadedPhotos.size() + " total: " + this.images.size());
        finishStep(false);
        return;
      }
      Logger.e(TAG, "upload success size: " + this.uploadedPhotos.size());
      for (String path : this.uploadedPhotos.keySet())
      {
        if (this.uploadedPhotos.get(path) == null)
          continue;
        Logger.i(TAG, "upload success: " + this.uploadedPhotos.get(path).urls.get(Integer.valueOf(1)).url);
      }
      this.step = 3;
      publishQueue.persistAll();
      super.send();
    }
    else
    {
      Logger.e(TAG, "上传失败，batchId:" + this.batchId + ", 上传图片失败, ret: " + result.getRetCode() + ", msg: " + result.getRetMsg());
      finishStep(false);
    }
    publishQueue.notifyQueueChanged();
  }

  /**
   * Only cover (1) and content (3) sub-steps get responses, because the trim sends no request. A
   * successful cover upload moves on to trimming the same video.
   */
  private void handleVideoResponse(ProtocolResult result)
  {
    switch (this.videoStep)
    {
    case 1:
      if (result.isSuccess())
      {
        synchronized (this.uploadedVideos)
        {
          for (String path : this.uploadedVideos.keySet())
          {
            if (this.uploadedVideos.get(path) == null)
              continue;
            Logger.i(TAG, "upload success: " + this.uploadedVideos.get(path).coverUrl);
          }
        }
        this.videoStep = 2;
        publishQueue.persistAll();
        super.send();
      }
      else
      {
        Logger.e(TAG, "上传失败，batchId:" + this.batchId + ", 上传封面失败, ret: " + result.getRetCode() + ", msg: " + result.getRetMsg());
        finishStep(false);
      }
      publishQueue.notifyQueueChanged();
      break;
    case 3:
      int uploadedCount = 0;
      if (result.isSuccess())
      {
        synchronized (this.uploadedVideos)
        {
          for (String path : this.uploadedVideos.keySet())
          {
            Video video = this.uploadedVideos.get(path);
            if ((video == null) || (video.videoId == null) || (video.videoId.equals("")))
              continue;
            Logger.i(TAG, "upload success: " + video.videoId);
            uploadedCount++;
          }
        }
        // Once the last pending video is done, the task moves to writing content. Otherwise the
        // next video starts again at cover upload.
        if (this.videoIndex + 1 >= this.uploadVideos.size())
        {
          this.step = 4;
        }
        else
        {
          this.videoStep = 1;
          this.videoIndex = (1 + this.videoIndex);
        }
        publishQueue.persistAll();
        super.send();
      }
      else
      {
        Logger.e(TAG, "上传失败，batchId:" + this.batchId + ", 上传视频失败, ret: " + result.getRetCode() + ", msg: " + result.getRetMsg());
        finishStep(false);
      }
      publishQueue.notifyQueueChanged();
      break;
    default:
      break;
    }
  }

  /**
   * Advancing step past 4 before finishing makes buildProgress report retCode 5 and cancelled
   * false. A successful result with an unexpected response type only logs, leaving the step and
   * the queue unchanged.
   */
  private void handleWriteContentResponse(ProtocolResult result)
  {
    if (result.isSuccess())
    {
      if ((result.getResponse() != null) && ((result.getResponse() instanceof ModifyBoardBatchRsp)))
      {
        ModifyBoardBatchRsp modifyRsp = (ModifyBoardBatchRsp)result.getResponse();
        Logger.i(TAG, "processWriteContent success: " + modifyRsp + " !");
        this.step = (1 + this.step);
        finishStep(true);
        PublishService.getInstance().onTaskResponse(this, result);
      }
      else
      {
        Logger.e(TAG, "processWriteContent failed, type unmatched!");
      }
    }
    else
    {
      Logger.e(TAG, "上传失败，batchId:" + this.batchId + ", 编辑批次失败, ret: " + result.getRetCode() + ", msg: " + result.getRetMsg());
      finishStep(false);
      if ((this.request != null) && ((this.request instanceof ModifyBoardBatchRequest)))
        Logger.e(TAG, "retry: " + this.sendFlags + ", pkgId:" + this.request.getPackageId());
    }
  }

  @Override
  public List<String> getUploadPaths()
  {
    return this.picturePaths;
  }

  public String getSessionKey()
  {
    return this.sessionKey;
  }

  /**
   * Builds upload tasks for pendingPaths only in step 1, through a TinUploadBoardImagesRequest
   * over all images.
   */
  public final List<ImageUploadTask> runPreupload()
  {
    if ((this.pendingPaths == null) || (this.pendingPaths.size() == 0))
      return null;
    TinUploadBoardImagesRequest imagesRequest = null;
    if (this.step == 1)
      imagesRequest = new TinUploadBoardImagesRequest(this, this.images != null ? this.images.size() : 0, this.images, this.batchId, this.uploadScene, this.flowId, this.pendingPaths, this.picRequest);
    if (imagesRequest == null)
      return null;
    // start is called before the upload tasks are prepared, so the request is bound to this
    // task when the tasks are built.
    imagesRequest.start(this, PublishService.getInstance());
    imagesRequest.attach(this, PublishService.getInstance());
    return imagesRequest.prepareUploadTasks(this.pendingPaths);
  }

  /**
   * When the counts are equal, an empty list is returned at once. Otherwise an image is kept only
   * if its path is not a key in uploadedPhotos, so paths recorded with null by onBatchDone are
   * treated as done.
   */
  private ArrayList<UploadImageObject> getUnuploadedImages()
  {
    ArrayList<UploadImageObject> result = new ArrayList<>();
    if (this.images.size() == this.uploadedPhotos.size())
    {
      Logger.d(TAG, "all image preupload sucesss.");
    }
    else
    {
      for (UploadImageObject image : this.images)
      {
        boolean uploaded = false;
        for (String path : this.uploadedPhotos.keySet())
        {
          if (image.getFilePath().equals(path))
            uploaded = true;
        }
        if (uploaded)
          continue;
        Logger.d(TAG, "add " + image.getFilePath() + " for upload");
        result.add(image);
      }
    }
    return result;
  }

  /**
   * A video counts as done only if its entry has a non-blank videoId. An entry holding just a
   * cover URL is uploaded again from the cover sub-step.
   */
  private ArrayList<UploadVideoObject> getUnuploadedVideos()
  {
    ArrayList<UploadVideoObject> result = new ArrayList<>();
    for (UploadVideoObject video : this.videos)
    {
      boolean uploaded = false;
      synchronized (this.uploadedVideos)
      {
        for (String path : this.uploadedVideos.keySet())
        {
          if ((video.getFilePath().equals(path)) && (this.uploadedVideos.get(path).videoId != null) && (!this.uploadedVideos.get(path).videoId.trim().equals("")))
            uploaded = true;
        }
      }
      if (!uploaded)
      {
        Logger.d(TAG, "add " + video.getFilePath() + " for upload");
        result.add(video);
      }
    }
    return result;
  }

  /**
   * Keyed by the image's path. Step 2 success checks the number of these entries.
   */
  @Override
  public void onPhotoUploaded(String path, Photo photo)
  {
    this.uploadedPhotos.put(path, photo);
    Logger.i(TAG, "uploadPhotoSuceess, path: " + path + " , url: " + photo.urls.get(Integer.valueOf(1)).url);
    publishQueue.persistAll();
  }

  /**
   * Stores the cover under the source video's path, even when no matching video is found. It
   * creates the Video entry if absent, with duration and size taken from the UploadVideoObject,
   * and sets coverUrl from the Photo's URL under key 1.
   */
  @Override
  public void onPhotoUpdated(String coverPath, Photo photo)
  {
    synchronized (this.videoCovers)
    {
      this.videoCovers.put(this.coverPathToVideoPath.get(coverPath), photo);
    }
    UploadVideoObject matchedVideo = null;
    for (UploadVideoObject video : this.videos)
    {
      if (video.getFilePath().equals(this.coverPathToVideoPath.get(coverPath)))
        matchedVideo = video;
    }
    if (matchedVideo == null)
    {
      Logger.e(TAG, "cannot find video: " + this.coverPathToVideoPath.get(coverPath));
    }
    else
    {
      synchronized (this.uploadedVideos)
      {
        Video video = this.uploadedVideos.get(this.coverPathToVideoPath.get(coverPath));
        if (video == null)
        {
          video = new Video();
          video.duration = ((int)matchedVideo.getDuration());
          video.videoWidth = matchedVideo.width;
          video.videoHeight = matchedVideo.height;
        }
        video.coverUrl = photo.urls.get(Integer.valueOf(1)).url;
        this.uploadedVideos.put(this.coverPathToVideoPath.get(coverPath), video);
      }
      Logger.i(TAG, "uploadVideoCoverSuceess, path: " + coverPath + ", videoPath:" + this.coverPathToVideoPath.get(coverPath) + " , url: " + photo.urls.get(Integer.valueOf(1)).url);
      publishQueue.persistAll();
    }
  }

  /**
   * Sets videoId on the entry created at cover time and refreshes the dimensions from the trimmed
   * file. Duration is divided by 1000, with a floor of 1: 4500 becomes 4, and 800 becomes 1.
   */
  @Override
  public void onBatchRenamed(String trimmedPath, String videoId)
  {
    String originPath = this.trimmedPathToOriginPath.get(trimmedPath);
    if (originPath == null)
    {
      Logger.e(TAG, "cannot find originPath: " + trimmedPath);
    }
    else
    {
      synchronized (this.uploadedVideos)
      {
        Video video = this.uploadedVideos.get(originPath);
        if (video == null)
        {
          Logger.e(TAG, "cannot find videoId: " + originPath);
          return;
        }
        Video properties = VideoFileHelper.getVideoProperties(trimmedPath);
        video.videoId = videoId;
        if (properties != null)
        {
          video.duration = (properties.duration > 1000 ? properties.duration / 1000 : 1);
          video.videoWidth = properties.videoWidth;
          video.videoHeight = properties.videoHeight;
        }
        this.uploadedVideos.put(originPath, video);
      }
      Logger.i(TAG, "uploadVideoSuceess, path: " + originPath + " , vid: " + videoId);
      // Records which local trimmed file belongs to the new videoId.
      VideoFileHelper.getInstance().putVideoMap(videoId, trimmedPath);
      publishQueue.persistAll();
    }
  }

  @Override
  public void onProgressUpdated(long current, long total)
  {
    // With total 0, the float division yields NaN or Infinity instead of throwing.
    this.coverProgress = (1.0F * (float)current / (float)total);
    notifyProgress();
  }

  @Override
  public void onUploadFinished(long current, long total)
  {
    this.videoProgress = (1.0F * (float)current / (float)total);
    notifyProgress();
  }

  /**
   * A null photo marks the path as handled for the count check in step 2. failedPaths later drops
   * the batches that contain it.
   */
  @Override
  public void onBatchDone(String path)
  {
    this.uploadedPhotos.put(path, null);
    this.failedPaths.add(path);
    publishQueue.persistAll();
  }

  /**
   * Copies failedPaths into a set, or returns null when there are none.
   */
  private HashSet<String> getMissingPaths()
  {
    HashSet<String> missingPaths;
    if ((this.failedPaths != null) && (this.failedPaths.size() > 0))
    {
      Logger.i(TAG, this.failedPaths.size() + "张图片不存在!");
      missingPaths = new HashSet<>();
      for (String path : this.failedPaths)
        missingPaths.add(path);
    }
    else
    {
      missingPaths = null;
    }
    return missingPaths;
  }

  final void notifyProgress()
  {
    Logger.i(TAG, "progress, mCoverProgress:" + this.coverProgress + ", mTrimProgress:" + this.trimProgress + ", mVideoProgress:" + this.videoProgress);
    // cover 10%, trim 80%, video content 10%
    updateProgress((long)(10000L * (this.coverProgress * 0.1F + 0.79999995F * this.trimProgress + this.videoProgress * 0.1F)), 10000L);
    // Moves the state to 1 unless it is already 1 or paused (2).
    if ((getState() != 1) && (getState() != 2))
      setState(1, true);
    PublishService.getInstance().notifyProgress();
  }

  /**
   * Called at the start of each video's cover sub-step.
   */
  private void resetProgress()
  {
    this.coverProgress = 0.0F;
    this.trimProgress = 0.0F;
    this.videoProgress = 0.0F;
  }

  /**
   * Stops any running trim before the queue completes the task with the given result.
   */
  private void finishStep(boolean success)
  {
    cancelTrim();
    publishQueue.completeTask(this, success);
  }

  public int getStep()
  {
    return this.step;
  }

  public int getVideoStep()
  {
    return this.videoStep;
  }
}
