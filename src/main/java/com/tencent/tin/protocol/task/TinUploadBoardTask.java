/*
 * Drives the upload of one batch of photos and videos to a board as a queued task, advancing a
 * step counter through batch commit, image upload, video upload and a final request that adds the
 * batch to the board. onRun starts the work for the current step, and onResponse handles the
 * matching protocol result, sets the next step and calls super.send() so that a later onRun
 * continues. Each video goes through its own cover, trim and upload substeps, one video at a time.
 * Upload callbacks fill shared maps of uploaded photos, cover photos and video info, which later
 * patch the batch and drive the progress figures. The task can be written to a Parcel and rebuilt
 * from one.
 */
package com.tencent.tin.protocol.task;

import FileUpload.UploadPicInfoRsp;

import QUALEBEX.AddBatchToBoardRsp;
import QUALEBEX.Batch;
import QUALEBEX.Board;
import QUALEBEX.Photo;
import QUALEBEX.ReportAction;
import QUALEBEX.UploadPhotoRsp;
import QUALEBEX.Video;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Parcel;
import android.os.Parcelable;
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
import com.tencent.tin.protocol.global.TinPublishQueue;
import com.tencent.tin.protocol.global.TinQueueTask;
import com.tencent.tin.protocol.global.UploadTaskInfo;
import com.tencent.tin.protocol.global.ProtocolResult;
import com.tencent.tin.protocol.model.UploadVideoObject;
import com.tencent.tin.protocol.request.AddBatchToBoardRequest;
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
import com.tencent.upload.uinterface.data.ImageUploadTask;
import com.tencent.upload.uinterface.SessionIdGenerator;
import com.tencent.wns.util.ProtocolUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Besides running as a queue task, it acts as the callback for its own upload requests, which
 * report each photo, cover, video id, missing file and progress change back through the
 * BoardUploadCallback methods below.
 */
public class TinUploadBoardTask extends TinQueueTask implements BoardUploadCallback {
	/**
	 * 当预上传返回后，跟踪上传的过程，注意，该过程是和批次确认是同时进行的;
	 */
	private static final int STEP_IMAGE_UPLOAD = 2;
	/**
	 * 给Board添加Batch的步骤。
	 */
	private static final int STEP_WRITE_CONTENT = 4;

	/**
	 * Step values run 1 to 4 in the order batch commit, image upload, video upload, write content;
	 * after a successful write the step is incremented once more, to 5.
	 */
	private static final int STEP_VIDEO_UPLOAD = 3;

	private static final String TAG = TinUploadBoardTask.class.getSimpleName();
	/**
	 * Opaque key returned by getTaskKey; it is stored and parcelled but never read inside this
	 * class.
	 */
	private String taskKey;
	/**
	 * Tasks from the last batch commit; onBatchCommitResponse matches response entries to them by
	 * flowId.
	 */
	private List<ImageUploadTask> batchCommitTasks;
	/**
	 * One upload session id per task, passed to every image, cover and video request; it is
	 * parcelled so a rebuilt task keeps the same session.
	 */
	private long sessionId = SessionIdGenerator.generate();
	/**
	 * Current main step and the switch key for both onRun and onResponse; buildProgress also
	 * reports it as retCode.
	 */
	public int step = STEP_BATCH_COMMIT;
	/**
	 * Paths that need a batch commit. It is not parcelled, so a task rebuilt from a Parcel has
	 * null here and skips the commit step.
	 */
	private ArrayList<String> filteredPaths;
	private long batchId;
	private TinUploadPicRequest photoRequest;

	public ArrayList<UploadImageObject> imageObjects;
	public ArrayList<UploadVideoObject> videoObjects;

	/**
	 * Keyed by the original image path; a null value marks a file that onBatchDone reported
	 * missing.
	 */
	private HashMap<String, Photo> uploadedPhotos;
	/**
	 * Uploaded cover photos, keyed by the original video path rather than the cover file path.
	 */
	private HashMap<String, Photo> coverPhotos;
	/**
	 * Video info keyed by original video path; an entry counts as uploaded only once its videoId
	 * is non-empty.
	 */
	private HashMap<String, Video> videoInfos;
	// 视频封面地址和视频地址的映射
	private HashMap<String, String> coverToVideoPaths;
	/**
	 * Maps the trimmed output file back to the source video so that onBatchRenamed can find the
	 * right videoInfos entry.
	 */
	private HashMap<String, String> trimmedToOriginPaths;

	// 不存在的图片的路径
	private ArrayList<String> missingPaths;

	private Batch batch;
	private Board board;

	/**
	 * Per-path weights used for progress; a path with no entry, or a null map, counts as weight 0.
	 */
	private HashMap<String, Integer> weightMap;
	private ReportAction reportAction;
	public int completedWeight = 0;
	/**
	 * A value of -1 means the total has not been computed yet; updateProgressWeights fills it in
	 * once and keeps it from then on.
	 */
	public int totalWeight = -1;

	/**
	 * Videos that still need uploading, rebuilt by initCollections; videoIndex points into this
	 * list.
	 */
	private ArrayList<UploadVideoObject> pendingVideos;
	/**
	 * Substep for the current video: 1 means cover, 2 means trim and 3 means content upload. It
	 * starts at 1 and is not parcelled.
	 */
	private int videoStep = STEP_BATCH_COMMIT;
	private static final int STEP_BATCH_COMMIT = 1;
	private int videoIndex = 0;
	public static final Parcelable.Creator<TinUploadBoardTask> CREATOR = new TinUploadBoardTaskCreator();
	/**
	 * The three fractions are weighted 10%, 80% and 10% in updateProgress; resetProgress clears
	 * all three before each video's cover.
	 */
	private float coverProgress = 0; // [0, 1]
	float trimProgress = 0;

	private float videoProgress = 0; // [0, 1]
	private String sourceVideoPath;
	private String trimmedFilePath;
	/**
	 * Tag for the running trim, built as source path plus current millis so that cancelTrim can
	 * stop exactly this trim; before the first trim it is null.
	 */
	private String trimKey;
	private List<String> uploadPaths;

	/**
	 * Posted while a trim runs and removed once trimVideoWithTag returns.
	 */
	private Runnable trimListener = new TinUploadBoardProgressTask(this);

	/**
	 * Reads fields in exactly the order writeToParcel writes them; changing either order breaks
	 * restore. Fields not parcelled start empty or null and are rebuilt by initCollections.
	 */
	public TinUploadBoardTask(Parcel source) {
		super(source);
		taskKey = source.readString();
		step = source.readInt();
		imageObjects = source.readArrayList(UploadImageObject.class.getClassLoader());
		videoObjects = source.readArrayList(UploadVideoObject.class.getClassLoader());
		uploadedPhotos = source.readHashMap(this.getClass().getClassLoader());
		coverPhotos = source.readHashMap(this.getClass().getClassLoader());
		videoInfos = source.readHashMap(this.getClass().getClassLoader());
		missingPaths = source.readArrayList(String.class.getClassLoader());
		batchId = source.readLong();
		sessionId = source.readLong();
		batch = (Batch) source.readSerializable();
		board = (Board) source.readSerializable();
		weightMap = source.readHashMap(this.getClass().getClassLoader());
		reportAction = (ReportAction) source.readSerializable();
		initCollections();
	}

	/**
	 * The task is constructed directly at the batch-commit step with no video progress; the
	 * request parameter is kept for the image-upload requests.
	 */
	public TinUploadBoardTask(TinPublishQueue publishQueue, int messageId, TinUploadConst.UploadBusinessType type, String taskKey,
							  ArrayList<UploadImageObject> imageObjects, ArrayList<UploadVideoObject> videoObjects,
							  long batchId, ArrayList<String> filteredPaths, TinUploadPicRequest requet, Batch batch,
							  Board board, HashMap<String, Integer> weightMap, ReportAction reportAction) {
		super(publishQueue, null, messageId, type);

		this.taskKey = taskKey;
		this.imageObjects = imageObjects;
		this.videoObjects = videoObjects;
		this.batchId = batchId;
		this.filteredPaths = filteredPaths;

		this.photoRequest = requet;

		this.batch = batch;
		this.board = board;
		this.weightMap = weightMap;
		this.reportAction = reportAction;
		initCollections();

	}

	/**
	 * Gives each commit task a flowId derived from the seed and its file path;
	 * onBatchCommitResponse later looks results up by that id, so this must run before the commit
	 * request is built.
	 */
	private static final void assignFlowIds(int flowBase, List<ImageUploadTask> photoUploadTasks) {
		if (photoUploadTasks != null) {
			for (ImageUploadTask task : photoUploadTasks) {
				task.flowId = TinUploadRequest.makeFlowId(flowBase, task.uploadFilePath);
			}
		}
	}

	/**
	 * Creates only the maps that are still null, so parcelled contents survive. It then recomputes
	 * uploadPaths and pendingVideos, which depend on imageObjects, videoObjects and the videoInfos
	 * contents at that moment.
	 */
	private void initCollections() {
		if (uploadedPhotos == null) {
			uploadedPhotos = new HashMap<String, Photo>();
		}
		if (coverPhotos == null) {
			coverPhotos = new HashMap<String, Photo>();
		}
		if (videoInfos == null) {
			videoInfos = new HashMap<String, Video>();
		}
		if (coverToVideoPaths == null) {
			coverToVideoPaths = new HashMap<String, String>();
		}
		if (trimmedToOriginPaths == null) {
			trimmedToOriginPaths = new HashMap<String, String>();
		}
		if (missingPaths == null) {
			missingPaths = new ArrayList<String>();
		}

		// The raw List cast lets the image list be passed to collectFilePaths.
		uploadPaths = collectFilePaths((List) imageObjects);
		pendingVideos = filterUploadedVideos();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(taskKey);
		dest.writeInt(step);
		dest.writeList(imageObjects);
		dest.writeList(videoObjects);
		dest.writeMap(uploadedPhotos);
		dest.writeMap(coverPhotos);
		dest.writeMap(videoInfos);
		dest.writeList(missingPaths);
		dest.writeLong(batchId);
		dest.writeLong(sessionId);
		dest.writeSerializable(batch);
		dest.writeSerializable(board);
		dest.writeMap(weightMap);
		dest.writeSerializable(reportAction);
	}

	@Override
	public List<String> getUploadPaths() {
		return uploadPaths;
	}

	@Override
	public UploadTaskInfo buildProgress() {
		UploadTaskInfo rule = super.buildProgress();
		updateProgressWeights();

		int vsize = 0;

		synchronized (videoInfos) {
			Iterator<String> it = videoInfos.keySet().iterator();
			while (it.hasNext()) {
				String key = it.next();
				Video video = videoInfos.get(key);
				if (video != null && !video.videoId.equals("")) {
					vsize++;
				}
			}
		}

		rule.progress = step < STEP_VIDEO_UPLOAD ? uploadedPhotos.size() : vsize;
		// True only after a successful write has moved the step past STEP_WRITE_CONTENT.
		rule.cancelled = step > STEP_WRITE_CONTENT;
		rule.taskKey = String.format("上传照片到《%s》", this.board.name);
		rule.retCode = step;
		return rule;
	}

	/**
	 * Example: with weights a=3, b=2 and v=5, photo a uploaded and video v holding a videoId,
	 * completedWeight is 3+5=8 and totalWeight is 10. Missing photos, stored with null values,
	 * still add their weight.
	 */
	private void updateProgressWeights() {
		if (totalWeight == -1) {
			int totalSize = 0;
			for (UploadImageObject img : imageObjects) {
				totalSize += ((weightMap != null && weightMap.containsKey(img.getFilePath()) ? weightMap.get(img.getFilePath()) : 0));
			}

			for (UploadVideoObject video : videoObjects) {
				totalSize += ((weightMap != null && weightMap.containsKey(video.getFilePath()) ? weightMap.get(video.getFilePath()) : 0));
			}
			totalWeight = totalSize;
		}

		int size = 0;
		synchronized (uploadedPhotos) {
			Iterator<String> it = uploadedPhotos.keySet().iterator();
			while (it.hasNext()) {
				String key = it.next();
				size += (weightMap != null && weightMap.containsKey(key) ? weightMap.get(key) : 0);
			}
		}
		int vsize = 0;
		synchronized (videoInfos) {
			Iterator<String> it = videoInfos.keySet().iterator();
			while (it.hasNext()) {
				String key = it.next();
				Video video = videoInfos.get(key);
				if (video != null && !video.videoId.equals("")) {
					vsize += (weightMap != null && weightMap.containsKey(key) ? weightMap.get(key) : 0);
				}
			}
		}
		size += vsize;
		completedWeight = size;
	}

	@Override
	public boolean onRun() {
		// The return value tells the caller whether a request is now in flight. A return of false
		// means the step was skipped or handed on, or the task is paused.
		Logger.debug(TAG, "onRun mStep: " + step);
		boolean result = true;

		/** 已经被暂停的任务无需执行 **/
		if (getState() == 2) {
			return false;
		}

		switch (step) {
			case STEP_BATCH_COMMIT:
				result = runBatchCommit();
				break;
			case STEP_IMAGE_UPLOAD:
				result = runUploadImages();
				break;
			case STEP_VIDEO_UPLOAD:
				result = runUploadVideos();
				break;
			case STEP_WRITE_CONTENT:
				result = runWriteContent();
				break;
			default:
				break;
		}
		return result;
	}

	/**
	 * Only sends a commit request when prepareBatchCommit returns tasks; otherwise it moves
	 * straight to image upload.
	 */
	private boolean runBatchCommit() {
		Logger.debug(TAG, "step runBatchCommit!");
		boolean result = true;
		batchCommitTasks = prepareBatchCommit();

		if (batchCommitTasks != null) {
			// 分配 flowid 后发送批次确认请求
			assignFlowIds(getFlowSeed(), batchCommitTasks);
			request = new TinUploadBatchCommitRequest(batchCommitTasks);
			// sendFlags is reset before every new request; onWriteContentResponse logs it as the
			// retry count.
			sendFlags = 0;
			request.start(this, PublishService.getInstance());
		} else {
			// 无需确认批次,直接进入上传图片
			step = STEP_IMAGE_UPLOAD;
			super.send();
			result = false;
		}
		return result;
	}

	/**
	 * Uploads only the images that have no uploadedPhotos entry yet, so a task resumed after a
	 * partial upload does not resend them. If nothing is left, it moves on to the video step.
	 */
	private boolean runUploadImages() {
		Logger.debug(TAG, "step runUploadImageTask!");
		boolean result = true;
		if (imageObjects == null || imageObjects.size() == 0) {
			step = STEP_VIDEO_UPLOAD;
			super.send();
			result = false;
			return result;
		}

		// No commit paths and nothing uploaded yet, so the whole image list is sent.
		if (filteredPaths == null && uploadedPhotos.size() == 0) {
			request = new TinUploadBoardImagesRequest(this, imageObjects != null ? imageObjects.size() : 0,
					imageObjects, batchId, uploadScene, sessionId, filteredPaths, photoRequest);
			sendFlags = 0;
		} else if (filteredPaths == null && uploadedPhotos.size() > 0) {
			ArrayList<UploadImageObject> images = getUnuploadedImages();
			if (images.size() > 0) {
				Logger.debug(TAG, "filtered size: " + images.size());
				request = new TinUploadBoardImagesRequest(this, images != null ? images.size() : 0, images,
						batchId, uploadScene, sessionId, filteredPaths, photoRequest);
				sendFlags = 0;
			} else if (images.size() == 0) {
				step = STEP_VIDEO_UPLOAD;
				super.send();
				result = false;
			}
		} else if (uploadedPhotos != null && uploadedPhotos.size() > 0) {
			ArrayList<UploadImageObject> images = getUnuploadedImages();
			if (images.size() > 0) {
				Logger.debug(TAG, "filtered size: " + images.size());
				request = new TinUploadBoardImagesRequest(this, images != null ? images.size() : 0, images,
						batchId, uploadScene, sessionId, filteredPaths, photoRequest);
				sendFlags = 0;
			} else if (images.size() == 0) {
				step = STEP_VIDEO_UPLOAD;
				super.send();
				result = false;
			}
		} else {
			request = new TinUploadBoardImagesRequest(this, imageObjects != null ? imageObjects.size() : 0,
					imageObjects, batchId, uploadScene, sessionId, filteredPaths, photoRequest);
			sendFlags = 0;
		}

		// result is false only on the skip branches, and those have already called super.send().
		if (result && request != null) {
			request.start(this, PublishService.getInstance());
		}

		return result;
	}

	/**
	 * Works on pendingVideos[videoIndex]. The cover substep starts its own request, the trim
	 * substep runs inline and always returns false, and only the content substep leaves its
	 * request for this method to start.
	 */
	private boolean runUploadVideos() {
		Logger.debug(TAG, "step runUploadVideoTask!");
		boolean result = true;
		if (pendingVideos.size() > 0) {
			switch (videoStep) {
				case 1:
					result = runUploadVideoCover();
					break;

				case 2:
					result = runUploadVideoTrim();
					break;

				case 3:
					result = runUploadVideoContent();
					break;
			}
		} else {
			result = false;
			step = STEP_WRITE_CONTENT;
			super.send();
		}

		if (result && videoStep == 3 && request != null) {
			request.start(this, PublishService.getInstance());
		}

		return result;
	}

	/**
	 * Clears the progress fractions so each video's progress starts from zero, then uploads a
	 * single cover frame for the current video.
	 */
	private boolean runUploadVideoCover() {
		boolean result = true;
		Logger.debug(TAG, "step runUploadVideoCover!");

		resetProgress();

		ArrayList<UploadVideoObject> videos = new ArrayList<UploadVideoObject>();

		if (pendingVideos.get(videoIndex) != null) {
			videos.add(pendingVideos.get(videoIndex));
		}

		// 生成封面
		ArrayList<UploadImageObject> covers = generateVideoCovers(videos);
		// No cover is produced when the cache gives no file path or frame extraction throws;
		// either case ends the whole task as failed.
		if (covers == null || covers.isEmpty()) {
			Logger.error(TAG, "上传失败，视频封面错误!");
			finish(false);
			result = false;
		} else {
			request = new TinUploadCoverImagesRequest(this,
					1, covers, batchId, uploadScene, sessionId, null, null);
			sendFlags = 0;

			if (request != null) {
				request.start(this, PublishService.getInstance());
			}
		}
		return result;
	}

	/**
	 * 视频压缩
	 */
	private boolean runUploadVideoTrim() {
		Logger.debug(TAG, "step runUploadVideoTrim!");
		CommonHandlerThread.postDelayed(this.trimListener, 0);

		UploadVideoObject item = pendingVideos.get(videoIndex);
		if (item == null) {
			Logger.error(TAG, "上传失败，视频错误");
			finish(false);
		} else {

			// Example: for the path /sdcard/v/a.mp4 the cache lookup uses a.mp4.
			String sub = item.getFilePath().substring(item.getFilePath().lastIndexOf("/") + 1);

			VideoFileHelper helper = VideoFileHelper.getInstance();
			trimmedFilePath = helper.getCachedPath(sub);

			if (trimmedFilePath == null) {
				Logger.error(TAG, "上传失败，mTrimFile 错误");
				finish(false);
			} else {
				// 开始压缩
				int defaultMaxSize = TinConfig.getInstance().getInt("HuaBaoVideoUploadSpec", "UploadMaxSize", 300000);

				sourceVideoPath = item.getFilePath();
				trimKey = sourceVideoPath + System.currentTimeMillis();
				int resultTrim = VideoTrimmer.trimVideoWithTag(item.getFilePath(), trimmedFilePath, 0, defaultMaxSize, false, trimKey);

				CommonHandlerThread.removeCallbacks(this.trimListener);

				// 5: 已取消, 2: 已暂停
				if (getState() != 5 && getState() != 2) {
					trimProgress = 1;// 压缩结束，100%
					if (resultTrim == 0) {// 压缩成功
						videoStep = 3;
						trimmedToOriginPaths.put(trimmedFilePath, item.getFilePath());
						super.send();
					} else {
						Logger.error(TAG, "video trim failed, path: " + item.getFilePath() + ", result: " + resultTrim);
						// A failed trim completes the task as failed through the queue directly,
						// without cancelTrim, because the trim has already ended.
						publishQueue.completeTask(this, false);
					}

				}
			}
		}

		// Always false, because the next substep, if any, is reached through super.send().
		return false;
	}

	/**
	 * Builds the upload object from the trimmed file, reading its duration, size and dimensions
	 * from that file, while title, description, category, vid and source type come from the
	 * original item.
	 */
	private boolean runUploadVideoContent() {
		Logger.debug(TAG, "step runUploadVideoContent!");
		boolean result = true;

		UploadVideoObject item = pendingVideos.get(videoIndex);
		if (item == null) {
			Logger.error(TAG, "上传失败，视频错误");
			finish(false);
			result = false;
		} else {
			ArrayList<UploadVideoObject> videos = new ArrayList<UploadVideoObject>();
			Video videoInfo = VideoFileHelper.getVideoProperties(trimmedFilePath);
			long videoSize = VideoFileHelper.getVideoSize(trimmedFilePath);

			videos.add(new UploadVideoObject(trimmedFilePath, item.getTitle(), item.getDescription(), item.getCategory(), videoInfo.duration, videoSize,
					item.getVid(), item.getSourceType(), (int) videoInfo.videoWidth, (int) videoInfo.videoHeight));

			request = new TinUploadVideoRequest(this, videos, sessionId, uploadScene);
			sendFlags = 0;

		}

		return result;
	}

	/**
	 * Drops the batch when it contains a missing path. Otherwise it patches the batch with
	 * uploaded photos and video info, sets the board cover and sends the add-batch request.
	 */
	private boolean runWriteContent() {
		Logger.debug(TAG, "step runWriteContent!");
		boolean result = true;
		HashSet<String> pathsToRemove = getMissingPaths();

		ArrayList<Batch> filtered = new ArrayList<Batch>();
		filtered.add(batch);
		ComponentHelper.removeBatchesWithPhotos(pathsToRemove, filtered);

		// The batch was removed because of missing photos; the task still finishes as a success,
		// with nothing written.
		if (filtered.size() < 1) {
			Logger.error(TAG, "no batch to upload");
			finish(true);
			result = false;
		} else {

			// 更新批次中的图片信息
			synchronized (uploadedPhotos) {
				ComponentHelper.replacePhotos(uploadedPhotos, batch);
			}

			// 更新视频信息,vid和时长
			synchronized (videoInfos) {
				Set<String> keys = videoInfos.keySet();
				// Each pair joins a video's info with its uploaded cover; both maps are keyed by
				// the original video path.
				HashMap<String, Pair<Video, Photo>> map = new HashMap<String, Pair<Video, Photo>>();

				for (String key : keys) {
					Video video = videoInfos.get(key);
					Photo photo = coverPhotos.get(key);
					map.put(key, new Pair<Video, Photo>(video, photo));
				}
				ComponentHelper.applyVideoInfo(map, batch);
			}

			// 更新Board封面
			Photo photo = ComponentHelper.firstPhotoOfBatch(batch);
			board.cover = photo;

			// A request left over from a failed earlier attempt at this step is reused, which
			// keeps its package id for the retry log in onWriteContentResponse.
			if (request == null || !(request instanceof AddBatchToBoardRequest)) {
				request = new AddBatchToBoardRequest(batch, board);
				sendFlags = 0;
			}

			if (reportAction != null) {
				((AddBatchToBoardRequest) request).setReportAction(reportAction);
			}

			request.start(this, PublishService.getInstance());
		}

		return result;
	}

	/**
	 * Returns null for an empty input or any exception. A video whose cache path comes back empty
	 * is skipped and gives no cover.
	 */
	private ArrayList<UploadImageObject> generateVideoCovers(ArrayList<UploadVideoObject> videos) {

		if (videos == null || videos.size() <= 0) {
			return null;
		}

		// This local list shadows the pendingVideos field, which stays untouched.
		ArrayList<UploadImageObject> pendingVideos = new ArrayList<UploadImageObject>();

		FileCache videoCache = CacheCleaner.getFileCache(AppContext.getApplication(), "video_cover", -1, 50, true);

		//使用MediaMetadataRetriever获取视频帧
		for (UploadVideoObject v : videos) {
			MediaMetadataRetriever retriever = new MediaMetadataRetriever();
			retriever.setDataSource(v.getFilePath());

			try {
				File f = new File(v.getFilePath());
				// Cache key example: an absolute path whose String hashCode is 12345 gives
				// 12345.jpg.
				String cacheKey = f.getAbsolutePath().hashCode() + ".jpg";
				String cachedPath = videoCache.getCachedFilePath(cacheKey);
				if (!TextUtils.isEmpty(cachedPath)) {
					File coverImgFile = new File(cachedPath);
					if (coverImgFile.exists()) {
						// Any earlier frame stored under this key is deleted, so the cover always
						// comes from the current file.
						coverImgFile.delete();
					}

					Bitmap bitmap = retriever.getFrameAtTime(0);
					bitmap.compress(Bitmap.CompressFormat.JPEG, 90, new FileOutputStream(coverImgFile));
					bitmap.recycle();
					UploadImageObject obj = new UploadImageObject(coverImgFile.getAbsolutePath());
					// Records which video this cover belongs to; onPhotoUpdated uses it to map the
					// uploaded cover back to its video.
					coverToVideoPaths.put(cachedPath, v.getFilePath());
					pendingVideos.add(obj);
				}

				retriever.release();
			} catch (Exception ex) {
				ex.printStackTrace();
				TinQueueTask.release(retriever);

				return null;
			} finally {
				TinQueueTask.release(retriever);
			}
		}

		return pendingVideos;
	}

	@Override
	public boolean cancel() {
		setState(5, false);
		cancelTrim();
		return super.cancel();
	}

	@Override
	public void pause() {
		super.pause();
		setState(2, false);
		cancelTrim();
	}

	private void cancelTrim() {
		Logger.debug(TAG, "cancel trim");
		VideoTrimmer.cancelByTag(trimKey);
	}

	@Override
	public void onResponse(TinTask task, ProtocolResult result) {
		// 如果任务被暂停,就不做后续的处理了
		if (getState() == 2) {
			return;
		}
		Logger.debug(TAG, "onResponse, step: " + step);

		switch (step) {
			case STEP_BATCH_COMMIT:
				onBatchCommitResponse(result);
				break;

			case STEP_IMAGE_UPLOAD:
				onImageUploadResponse(result);
				break;

			case STEP_VIDEO_UPLOAD:
				onVideoResponse(result);
				break;

			case STEP_WRITE_CONTENT:
				onWriteContentResponse(result);
				break;
		}

	}

	/**
	 * Records every photo the server already holds, matched by flowId, so that runUploadImages
	 * skips it. Any outcome, failure included, moves on to image upload.
	 */
	private void onBatchCommitResponse(ProtocolResult result) {
		Logger.debug(TAG, "STEP_BATCH_COMMIT, response: " + result.isSuccess());

		if (result.isSuccess()) {
			if (result.getData() != null && result.getData() instanceof BatchCommitResponse) {
				BatchCommitResponse commitResponse = (BatchCommitResponse) result.getData();
				Logger.debug(TAG, "STEP_BATCH_COMMIT, response: " + result.isSuccess() + " , size: " + commitResponse.picInfos.size());
				for (ImageUploadTask task : batchCommitTasks) {
					// The response map is keyed by the decimal string of the flowId set in
					// assignFlowIds.
					String key = Integer.toString(task.flowId);
					UploadPicInfoRsp rsp = commitResponse.picInfos.get(key);

					if (rsp != null) {
						Logger.debug(TAG, "STEP_BATCH_COMMIT, preupload sucess : " + task.originalPath);
						UploadPhotoRsp uploadPhotoRsp = ProtocolUtil.decodeBusinessData(UploadPhotoRsp.class, rsp.vBusiNessDataRsp);
						if (uploadPhotoRsp != null) {
							Logger.debug("STEP_BATCH_COMMIT", "flow: " + key + " url: " + uploadPhotoRsp.photo.urls.get(1).url);
							synchronized (uploadedPhotos) {
								uploadedPhotos.put(task.originalPath, uploadPhotoRsp.photo);
							}
						}
					}
				}

				step = STEP_IMAGE_UPLOAD;
				/** 批次确认成功后，再上传图片 **/
				publishQueue.notifyUploadComplete(AppContext.getAccount().getUin());
				super.send();
			} else {
				Logger.info(TAG, "STEP_BATCH_COMMIT failed type unmatched, errorCode: " + result.getRetCode() + " msg: " + result.getRetMsg());
				step = STEP_IMAGE_UPLOAD;
				super.send();
				return;
			}
		} else {
			Logger.error(TAG, "上传失败，batchId:" + batchId + ", 批次确认失败, errorCode: " + result.getRetCode() + ", msg: " + result.getRetMsg());
			// 不影响上传图片的流程,直接跳过批次确认
			step = STEP_IMAGE_UPLOAD;
			publishQueue.notifyUploadComplete(AppContext.getAccount().getUin());
			super.send();
		}

		publishQueue.notifyQueueChanged();
	}

	/**
	 * Success needs one uploadedPhotos entry per image. Missing files count too, because
	 * onBatchDone stores a null entry for each. Example: with 3 images, 2 uploaded and 1 missing,
	 * there are 3 entries and the check passes.
	 */
	private void onImageUploadResponse(ProtocolResult result) {
		if (result.isSuccess()) {
			// 检查上传的图片是否完整
			if (uploadedPhotos.size() != imageObjects.size()) {
				Logger.error(TAG, "上传失败，batchId:" + batchId + ", 图片张数异常, success: " + uploadedPhotos.size() + " total: " + imageObjects.size());
				finish(false);
				return;
			} else {
				Logger.error(TAG, "upload success size: " + uploadedPhotos.size());

				synchronized (uploadedPhotos) {
					for (String key : uploadedPhotos.keySet()) {
						if (uploadedPhotos.get(key) != null) {
							Logger.debug(TAG, "upload success: " + uploadedPhotos.get(key).urls.get(1).url);
						}
					}
				}
				step = STEP_VIDEO_UPLOAD;
				publishQueue.notifyUploadComplete(AppContext.getAccount().getUin());
				super.send();
			}

		} else {
			Logger.error(TAG, "上传失败，batchId:" + batchId + ", 上传图片失败, ret: " + result.getRetCode() + ", msg: " + result.getRetMsg());
			// 及时回调到出错流程
			this.finish(false);
		}

		publishQueue.notifyQueueChanged();
	}

	/**
	 * 处理视频响应
	 */
	private void onVideoResponse(ProtocolResult result) {
		switch (videoStep) {
			case 1:
				onVideoCoverResponse(result);
				break;

			case 3:
				onVideoUploadResponse(result);
				break;
		}
	}

	/**
	 * A cover success moves the current video on to the trim substep; a failure ends the whole
	 * task.
	 */
	private void onVideoCoverResponse(ProtocolResult result) {
		if (result.isSuccess()) {
			synchronized (videoInfos) {
				for (String key : videoInfos.keySet()) {
					if (videoInfos.get(key) != null) {
						Logger.debug(TAG, "upload success: " + videoInfos.get(key).coverUrl);
					}
				}
			}
			videoStep = 2;
			publishQueue.notifyUploadComplete(AppContext.getAccount().getUin());
			super.send();
		} else {
			Logger.error(TAG, "上传失败，batchId:" + batchId + ", 上传封面失败, ret: " + result.getRetCode() + ", msg: " + result.getRetMsg());
			finish(false);
		}
		publishQueue.notifyQueueChanged();
	}

	/**
	 * The loop counts videos that have ids, but only the log uses that count; advancing depends on
	 * videoIndex alone.
	 */
	private void onVideoUploadResponse(ProtocolResult result) {
		if (result.isSuccess()) { // 检查上传的视频是否完整
			int length = 0;
			synchronized (videoInfos) {
				for (String key : videoInfos.keySet()) {
					if (videoInfos.get(key) != null && videoInfos.get(key).videoId != null && !videoInfos.get(key).videoId.equals("")) {
						Logger.debug(TAG, "upload success: " + videoInfos.get(key).videoId);
						length++;
					}
				}
			}
			// Moves on once the last pending video is done. For example, with 2 pending videos,
			// the first success is at index 0, so the loop moves to index 1 and restarts at the
			// cover substep.
			if (videoIndex + 1 >= pendingVideos.size()) { // 进入下一步操作
				step = STEP_WRITE_CONTENT;
			} else {

				videoStep = 1;
				videoIndex++; // 准备上传下一个

			}
			publishQueue.notifyUploadComplete(AppContext.getAccount().getUin());
			super.send();
		} else {
			Logger.error(TAG, "上传失败，batchId:" + batchId + ", 上传视频失败, ret: " + result.getRetCode() + ", msg: " + result.getRetMsg());
			finish(false);
		}
		publishQueue.notifyQueueChanged();
	}

	/**
	 * Any success response moves the step past STEP_WRITE_CONTENT and finishes the task, even when
	 * the response type does not match.
	 */
	private void onWriteContentResponse(ProtocolResult result) {
		if (result.isSuccess()) {
			if (result.getResponse() != null && result.getResponse() instanceof AddBatchToBoardRsp) {
				AddBatchToBoardRsp rsp = (AddBatchToBoardRsp) result.getResponse();
				Logger.debug(TAG, "processWriteContent success batchId: " + rsp.batchId + " !");
			} else {
				Logger.error(TAG, "processWriteContent failed, type unmatched!");
			}
			step++;
			finish(true);

			PublishService.getInstance().onTaskResponse(this, result);
		} else {
			Logger.error(TAG, "上传失败，batchId:" + batchId + ", 添加批次失败, ret: " + result.getRetCode() + ", msg: " + result.getRetMsg());
			// The failed request stays in request, so the next runWriteContent reuses it rather
			// than building a new one.
			finish(false);

			if (request != null && request instanceof AddBatchToBoardRequest) {
				Logger.error(TAG, "retry: " + sendFlags + ", pkgId:" + request.getPackageId());
			}
		}
	}

	public String getTaskKey() {
		return taskKey;
	}

	/**
	 * 建立需要确认批次的数据
	 */
	public final List<ImageUploadTask> prepareBatchCommit() {
		List<ImageUploadTask> commitTasks = null;

		if (filteredPaths != null && filteredPaths.size() != 0) {
			final TinUploadBoardImagesRequest request;
			if (step == STEP_BATCH_COMMIT) {
				request = new TinUploadBoardImagesRequest(this, imageObjects != null ? imageObjects.size() : 0, imageObjects,
						batchId, uploadScene, sessionId, filteredPaths, photoRequest);
			} else {
				request = null;
			}
			if (request == null) {
				return commitTasks;
			}

			request.start(this, PublishService.getInstance());
			request.attach(this, PublishService.getInstance());
			commitTasks = request.prepareUploadTasks(filteredPaths);
		}

		return commitTasks;
	}

	/**
	 * Returns an empty list when the counts already match; otherwise it returns the images whose
	 * path has no uploadedPhotos key, comparing paths by exact string match.
	 */
	private ArrayList<UploadImageObject> getUnuploadedImages() {
		ArrayList<UploadImageObject> images = new ArrayList<UploadImageObject>();
		if (imageObjects.size() == uploadedPhotos.size()) {
			Logger.info(TAG, "all image preupload sucesss.");
		} else {
			for (UploadImageObject obj : imageObjects) {
				boolean uploaded = false;
				synchronized (uploadedPhotos) {
					for (String key : uploadedPhotos.keySet()) {
						if (obj.getFilePath().equals(key)) {
							uploaded = true;
						}
					}
				}

				if (!uploaded) {
					Logger.info(TAG, "add " + obj.getFilePath() + " for upload");
					images.add(obj);
				}
			}
		}

		return images;
	}

	/**
	 * A video counts as uploaded only when its path has a videoInfos entry with a non-blank
	 * videoId. On a fresh task the map is empty, so every video is pending.
	 */
	private ArrayList<UploadVideoObject> filterUploadedVideos() {
		ArrayList<UploadVideoObject> videos = new ArrayList<UploadVideoObject>();
		for (UploadVideoObject obj : videoObjects) {
			boolean uploaded = false;
			synchronized (videoInfos) {
				for (String key : videoInfos.keySet()) {
					if (obj.getFilePath().equals(key) && videoInfos.get(key).videoId != null && !videoInfos.get(key).videoId.trim().equals("")) {
						uploaded = true;
					}
				}
			}

			if (!uploaded) {
				Logger.info(TAG, "add " + obj.getFilePath() + " for upload");
				videos.add(obj);
			}
		}

		Logger.debug(TAG, "filtered size: " + videos.size());
		return videos;
	}


	@Override
	public void onPhotoUploaded(String path, Photo photo) {
		synchronized (uploadedPhotos) {
			uploadedPhotos.put(path, photo);
		}

		Logger.debug(TAG, "uploadPhotoSuceess, path: " + path + " , url: " + photo.urls.get(1).url);
		publishQueue.notifyUploadComplete(AppContext.getAccount().getUin());
	}

	@Override
	public void onPhotoUpdated(String path, Photo photo) {
		synchronized (coverPhotos) {
			coverPhotos.put(coverToVideoPaths.get(path), photo);
		}

		UploadVideoObject videoObject = null;
		// When several objects share the path, the last match is kept.
		for (UploadVideoObject obj : videoObjects) {
			videoObject = obj.getFilePath().equals(coverToVideoPaths.get(path)) ? obj : videoObject;
		}

		if (videoObject == null) {
			Logger.error(TAG, "cannot find video: " + coverToVideoPaths.get(path));
			return;
		}

		synchronized (videoInfos) {
			Video v = videoInfos.get(coverToVideoPaths.get(path));
			if (v == null) {
				v = new Video();
				v.duration = (int) videoObject.getFileSize();
				v.videoWidth = videoObject.width;
				v.videoHeight = videoObject.height;
			}
			// The cover URL comes from the photo's second URL entry.
			v.coverUrl = photo.urls.get(1).url;
			videoInfos.put(coverToVideoPaths.get(path), v);
		}

		Logger.debug(TAG, "uploadVideoCoverSuceess, path: " + path + ", videoPath:" + coverToVideoPaths.get(path) + " , url: " + photo.urls.get(1).url);
		publishQueue.notifyUploadComplete(AppContext.getAccount().getUin());
	}

	@Override
	public void onBatchRenamed(String trimmedId, String vid) {
		String originId = trimmedToOriginPaths.get(trimmedId);

		if (originId == null) {
			Logger.error(TAG, "cannot find originPath: " + trimmedId);
			return;
		}

		synchronized (videoInfos) {
			Video v = videoInfos.get(originId);
			if (v == null) {
				Logger.error(TAG, "cannot find videoId: " + originId);
				return;
			}

			Video vf = VideoFileHelper.getVideoProperties(trimmedId);

			v.videoId = vid;
			if (vf != null) {
				// Duration is stored in seconds, with a minimum of 1. Example: 4500 ms gives 4,
				// and 800 ms gives 1.
				v.duration = vf.duration > 1000 ? vf.duration / 1000 : 1;
				v.videoWidth = vf.videoWidth;
				v.videoHeight = vf.videoHeight;
			}
			videoInfos.put(originId, v);
		}
		// Registers the new id against the local trimmed file through VideoFileHelper.
		VideoFileHelper.getInstance().putVideoMap(vid, trimmedId);
		Logger.debug(TAG, "uploadVideoSuceess, path: " + originId + " , vid: " + vid);
		publishQueue.notifyUploadComplete(AppContext.getAccount().getUin());
	}


	@Override
	public void onProgressUpdated(long progress, long size) {
		coverProgress = progress * 1.0f / size;
		updateProgress();
	}


	@Override
	public void onUploadFinished(long progress, long size) {
		videoProgress = progress * 1.0f / size;
		updateProgress();
	}

	@Override
	public void onBatchDone(String path) {
		Logger.error(TAG, "photoNotExists, path: " + path);
		synchronized (uploadedPhotos) {
			uploadedPhotos.put(path, null);
		}
		missingPaths.add(path);
		publishQueue.notifyUploadComplete(AppContext.getAccount().getUin());
	}

	/**
	 * Returns null rather than an empty set when no path is missing.
	 */
	private HashSet<String> getMissingPaths() {
		HashSet<String> rtn = null;
		if (missingPaths != null && missingPaths.size() > 0) {
			Logger.debug(TAG, missingPaths.size() + "张图片不存在!");

			rtn = new HashSet<String>();
			for (String s : missingPaths) {
				rtn.add(s);
			}
		}
		return rtn;
	}

	/**
	 * 进度改变
	 */
	final void updateProgress() {
		Logger.debug(TAG, "progress, mCoverProgress:" + coverProgress + ", mTrimProgress:" + trimProgress + ", mVideoProgress:" + videoProgress);
		// Example: cover 1.0, trim 0.5 and video 0 give 0.1 + 0.4 = 0.5, which is reported as 5000
		// of 10000.
		float progressRate = 0.1f * coverProgress + 0.79999995f * trimProgress + 0.1f * videoProgress;
		updateProgress((long) (progressRate * 10000), 10000);
		// 1: 运行中, 2: 已暂停
		if (getState() != 1 && getState() != 2) {
			setState(1, true);
		}
		PublishService.getInstance().notifyProgress();
	}

	private void resetProgress() {
		coverProgress = 0;
		trimProgress = 0;
		videoProgress = 0;
	}

	/**
	 * Stops any running trim before reporting completion to the queue; both success and failure go
	 * through here.
	 */
	private void finish(boolean success) {
		cancelTrim();

		publishQueue.completeTask(this, success);
	}

	public int getStep() {
		return step;
	}

	public int getVideoStep() {
		return videoStep;
	}
}
