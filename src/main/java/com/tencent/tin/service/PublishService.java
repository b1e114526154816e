/*
 * Manages a single publish queue for story uploads and edits. Publish and edit requests are posted
 * to one background handler thread, which builds the queue tasks, while queue callbacks are
 * rebroadcast as "PUBLISH" events through EventCenter. Login and network events restore, pause or
 * resume the queue. The uploadDialogShown and uploadPaused flags are shared with PublishBatchTask
 * and ResumePublishTask to decide when uploads on mobile data are paused or resumed.
 * restartService registers the observers first and then restores the queue and schedules a delayed
 * resume.
 */
package com.tencent.tin.service;

import QUALEBEX.Batch;
import QUALEBEX.Board;
import QUALEBEX.ModifyBoardBatchRsp;
import QUALEBEX.ReportAction;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Looper;

import com.tencent.component.annotation.Public;
import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.EventSource;
import com.tencent.component.utils.event.Observer;
import com.tencent.component.utils.event.ThreadMode;
import com.tencent.component.utils.NetworkUtils;
import com.tencent.tin.base.business.ITinServiceListener;
import com.tencent.tin.base.business.TinResult;
import com.tencent.tin.base.business.task.TinTask;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.NetworkEngineNames;
import com.tencent.tin.common.ResourceStrings;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.outbox.Outbox;
import com.tencent.tin.protocol.global.ProtocolResult;
import com.tencent.tin.protocol.global.TinQueueTask;
import com.tencent.tin.protocol.model.UploadVideoObject;
import com.tencent.tin.protocol.request.DeleteBoardBatchRequest;
import com.tencent.tin.protocol.request.TinUploadPicRequest;
import com.tencent.tin.protocol.request.outbox.TinRequestSession;
import com.tencent.tin.protocol.task.TinEditBoardTask;
import com.tencent.tin.protocol.task.TinUploadBoardTask;
import com.tencent.tin.proxy.fakefeed.ShareObject;
import com.tencent.tin.proxy.photo_selector.TinLocalImageInfo;
import com.tencent.tin.widget.GlobalActivityDialog;
import com.tencent.tin.wns.NetworkAgent;
import com.tencent.tin.wns.NetworkEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 上传后台管理
 */
public class PublishService implements Observer, ITinServiceListener, com.tencent.tin.protocol.global.TaskListProvider, com.tencent.tin.protocol.global.QueueListener {

    /**
     * Also used as the log tag by PublishBatchTask and ResumePublishTask.
     */
    final static String TAG = PublishService.class.getSimpleName();

    /**
     * Volatile so the unlocked read in getInstance sees a fully constructed object.
     */
    private static volatile PublishService instance = null;

    /**
     * Created with this service as its argument; the service implements the queue listener
     * callbacks below.
     */
    final com.tencent.tin.protocol.global.TinPublishQueue<?> taskQueue = new com.tencent.tin.protocol.global.TinPublishQueue<>(this);

    /**
     * Double-checked locking: the unlocked fast path returns an existing instance, and the second
     * check under the class lock keeps two threads from both creating one.
     */
    @Public
    public static PublishService getInstance() {
        if (instance != null) {
            return instance;
        }

        synchronized (PublishService.class) {
            if (instance != null) {
                return instance;
            }

            instance = new PublishService();
            return instance;
        }
    }

    public PublishService() {

    }

    public static long now() {
        return System.currentTimeMillis();
    }

    /**
     * A handler on the thread named "uploadHandle"; its looper runs posted runnables one at a
     * time, so publish, edit and resume work never overlap.
     */
    private com.tencent.component.utils.handler.WorkerHandler uploadHandler = new com.tencent.component.utils.handler.WorkerHandler(com.tencent.component.utils.handler.HandlerThreadFactory.getHandlerThread("uploadHandle").getLooper());
    /**
     * A single instance, so postDelayed and post calls schedule the same runnable.
     */
    private final Runnable resumeRunnable = new ResumePublishTask(this);
    /**
     * Set once the mobile-data dialog has been shown; cleared on login events 4 and 1.
     */
    boolean uploadDialogShown = false;
    /**
     * Changed only through setUploadPaused. When true after the dialog was shown, it lets uploads
     * resume on mobile data.
     */
    boolean uploadPaused = false;

    /**
     * 上传图片,publishBoard上传
     */
    public void publishBatch(final String albumId, final ArrayList<TinLocalImageInfo> imageList,
                             final ArrayList<String> preUploadFiles, final TinUploadPicRequest picRequest,
                             final Batch currentBatch, final Board board,
                             final HashMap<String, Integer> uploadCounts, final String sourceId, Map<Integer, String> extraData) {

        Logger.info(TAG, "publishBatch, image.size:" + (imageList == null ? 0 : imageList.size()) + ", preUpload.size:" + (preUploadFiles == null ? 0 : preUploadFiles.size()));
        // board must be non-null here, because partnerUrl is read before the task is posted.
        Logger.debug(TAG, "partner url:" + board.partnerUrl);
        // The caller returns at once; counting, video metadata reads and queueing all happen later
        // on the upload thread.
        uploadHandler.post(new PublishBatchTask(this, extraData, board, imageList, uploadCounts, currentBatch, sourceId, albumId, preUploadFiles, picRequest));
    }

    /**
     * Returns 0 for a null batch or a null tag list.
     */
    int countTags(final Batch currentBatch) {
        return (currentBatch == null || currentBatch.tagList == null ? 0 : currentBatch.tagList.size());
    }

    // mode 3 marks a video
    int countVideos(final ArrayList<TinLocalImageInfo> imageList, final HashMap<String, Integer> uploadCounts) {
        int videos = 0;
        for (TinLocalImageInfo info : imageList) {
            videos += (info.mode == 3 ? uploadCounts.get(info.getPath()) : 0);
        }
        return videos;
    }

    // mode 1 marks a photo
    int countPhotos(final ArrayList<TinLocalImageInfo> imageList, final HashMap<String, Integer> uploadCounts) {
        int pics = 0;
        for (TinLocalImageInfo info : imageList) {
            pics += (info.mode == 1 ? uploadCounts.get(info.getPath()) : 0);
        }
        return pics;
    }

    /**
     * 编辑picstory发布（往服务器上传）
     */
    public void publishEditedBatch(final String taskKey, final ArrayList<TinLocalImageInfo> imageList,
                                   final ArrayList<String> preUploadFiles, final TinUploadPicRequest picRequest,
                                   final Board board, final ArrayList<Integer> selectItems, final ArrayList<Batch> batch,
                                   final HashMap<String, Integer> uploadCounts, final String faceToken, Map<Integer, String> extraData) {

        // Posted to the same handler, so it runs after any publish work already queued there.
        uploadHandler.post(new EditBatchRunnable(this, imageList, extraData, board, uploadCounts, batch, taskKey, preUploadFiles, picRequest, selectItems, faceToken));
    }

    /**
     * Removes the videos from the given list and returns them as upload objects.
     */
    ArrayList<UploadVideoObject> extractVideos(final ArrayList<TinLocalImageInfo> imageList) {
        // Otherwise the caller's list is changed in place. Iterator.remove avoids a
        // ConcurrentModificationException during the loop. A video whose metadata cannot be read
        // is dropped from both lists.
        if (imageList == null) {
            return null;
        }
        ArrayList<UploadVideoObject> videoObjectList = new ArrayList<>();
        for (Iterator<TinLocalImageInfo> iterator = imageList.iterator(); iterator.hasNext(); ) {
            TinLocalImageInfo info = iterator.next();
            if (info.mode == 3) {
                iterator.remove();
                UploadVideoObject v = buildVideoObject(info);
                if (v != null) {
                    videoObjectList.add(v);
                }
            }
        }
        return videoObjectList;
    }

    /**
     * 删除batch
     */
    public void deleteBoardBatch(long bid, ArrayList<String> batchId, String key, String from) {
        // Only the first id in batchId is sent, so the list must hold at least one element. The
        // request goes through the Outbox session keyed by key, not through taskQueue.
        Logger.debug(TAG, "start deleteBoardBatch, bid: " + bid + ", batchId: " + batchId);

        ReportAction reportAction = new ReportAction();
        reportAction.actionDataMapList = new ArrayList<>();
        Map<Integer, String> tmpReportMap = new HashMap<>();

        // Report key 0 holds the fixed value "524" and key 1 holds the caller's origin string.
        tmpReportMap.put(0, "524");
        tmpReportMap.put(1, from);
        reportAction.actionDataMapList.add(tmpReportMap);


        DeleteBoardBatchRequest request = new DeleteBoardBatchRequest(bid, batchId.get(0));
        request.setReportAction(reportAction);

        TinTask task = new TinTask(request, null, null, 0);
        // The write_op and write_parameter extras attach the operation name and the batch id to
        // the task.
        task.putExtra("write_op", "COMMON_DELETE_BOARD_BATCH");
        task.putExtra("write_parameter", batchId.get(0));

        TinRequestSession session = new TinRequestSession(key, task, request.getCmd());
        Outbox.getInstance().submit(session);
    }

    @Override
    public void onQueueChanged() {
        Logger.info(TAG, "onQueneChanged");
        EventSource source = new EventSource("PUBLISH");
        EventCenter.instance.postEvent(source, 1, Event.EventRank.NORMAL);
    }

    @Override
    public void onQueuePaused(String msg) {
        Logger.info(TAG, "onQueneChanged(msg) : " + (msg == null ? "" : msg));
        EventSource source = new EventSource("PUBLISH");
        EventCenter.instance.post(source, 1, Event.EventRank.NORMAL, msg);
    }

    @Override
    public void onTaskRemoved(TinTask task) {
        // Posts what 1 to refresh listeners and what 3 carrying the removed task, then persists
        // the reduced queue for the current account.
        if (task != null) {
            EventSource source = new EventSource("PUBLISH");
            EventCenter.instance.postEvent(source, 1, Event.EventRank.NORMAL);
            EventCenter.instance.post(source, 3, Event.EventRank.NORMAL, task);
            removeBatch(AppContext.getAccount().getUid());
        }
    }

    public void startTask(com.tencent.tin.protocol.global.UploadTaskInfo info) {
        // startTask retries and stopTask removes the task; both act on the info's owner.
        taskQueue.retryTask(info.owner);
    }

    public void stopTask(com.tencent.tin.protocol.global.UploadTaskInfo info) {
        taskQueue.removeTask(info.owner);
    }

    public void pauseQueue() {
        taskQueue.pauseAll(AppContext.getResources2().getString(ResourceStrings.upload_pause));
    }

    public void resumeQueue() {
        taskQueue.resumeAllForce();
    }

    public void cancelTask(String message) {
        // Pauses every task with the given message; nothing is removed from the queue.
        taskQueue.pauseAll(message);
    }

    /**
     * Removes the task from the queue for good.
     */
    public void cancelTask(com.tencent.tin.protocol.global.UploadTaskInfo info) {
        // Same call as stopTask.
        taskQueue.removeTask(info.owner);
    }

    /**
     * A task's progress moved: the publish screen refreshes like on a queue change.
     */
    public void notifyProgress() {
        onQueueChanged();
    }

    public void pauseTaskWithMessage(com.tencent.tin.protocol.global.UploadTaskInfo task, String message) {
        taskQueue.pauseTask(task.owner, message);
    }

    public int getTaskCount() {
        return taskQueue.size();
    }

    @Override
    public List<TinQueueTask> getQueueTasks() {
        return taskQueue.getTasksCopy();
    }

    /**
     * Only persists the current queue under userId; nothing is removed here.
     */
    public void removeBatch(long userId) {
        taskQueue.persist(userId);
    }

    private static void runOffMainThread(Runnable runnable) {
        // On the main thread, the runnable is wrapped in a RunnableJob and handed to the shared
        // thread pool; on any other thread, it runs inline at once.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            com.tencent.component.network.utils.thread.ThreadPool.getInstance().submit(new RunnableJob(runnable));
        } else {
            runnable.run();
        }
    }

    /**
     * 是否有正在上传的任务
     */
    public boolean hasRunningUpload() {
        // Returns true as soon as any queued task has type 1; a null or empty queue gives false.
        // The copy is iterated, so changes to the queue during the loop do not affect it.
        List<TinQueueTask> taskList = getQueueTasks();
        if (taskList != null && taskList.size() > 0) {
            List<TinQueueTask> copyList = new ArrayList<>(taskList);
            for (TinQueueTask task : copyList) {
                if (task.getTaskType() == 1) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public void onTaskResponse(TinTask task, ProtocolResult result) {
        Logger.info(TAG, "onTaskResponse");
        if (task != null) {
            Logger.info(TAG, "onTaskResponse, type: " + task.priority);
            // Priority 1 goes to the upload handler and priority 2 to the edit handler; any other
            // value is ignored.
            switch (task.priority) {
                case 1:
                    handleUploadResponse(task, result);
                    break;

                case 2:
                    handleEditResponse(task, result);
                    break;
            }
        }
    }

    private void handleUploadResponse(final TinTask task, final ProtocolResult result) {
        // Tasks of another class are ignored. Listeners keyed by the task's own key get what 101
        // on success or 102 on failure, with the task as payload.
        if (task instanceof TinUploadBoardTask) {
            TinResult tr = task.buildResult(1000400, result);

            EventSource source = new EventSource(((TinUploadBoardTask) task).getTaskKey());
            if (tr.getSucceed()) {
                EventCenter.instance.post(source, 101, Event.EventRank.NORMAL, task);

            } else {
                EventCenter.instance.post(source, 102, Event.EventRank.NORMAL, task);
            }
        }
    }

    private void handleEditResponse(final TinTask task, final ProtocolResult result) {
        if (task instanceof TinEditBoardTask) {
            TinResult tr = task.buildResult(1000401, result);

            EventSource source = new EventSource(((TinEditBoardTask) task).getSessionKey());
            // On success, the extra "edit_story" event (what 0, payload [task, result]) is
            // observed by this service itself and handled by onEditStoryEvent.
            if (tr.getSucceed()) {
                EventCenter.instance.post(source, 101, Event.EventRank.NORMAL, task);

                source = new EventSource("edit_story");
                EventCenter.instance.post(source, 0, Event.EventRank.NORMAL, new Object[]{task, result});

            } else {
                EventCenter.instance.post(source, 102, Event.EventRank.NORMAL, task);
            }
        }
    }


    /**
     * 是否有正在编辑的故事
     */
    public boolean hasRunningEdit() {
        // Same scan as hasRunningUpload, but it looks for a type 2 task.
        List<TinQueueTask> taskList = getQueueTasks();
        if (taskList != null && taskList.size() > 0) {
            List<TinQueueTask> copyList = new ArrayList<>(taskList);
            for (TinQueueTask task : copyList) {
                if (task.getTaskType() == 2) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * 获取正在进行的发布Story的数量
     */
    public int getPendingCount() {
        // Returns -1 whenever any type 2 task is queued; otherwise it returns the total count.
        // Example: two uploads and no edit give 2, while one upload and one edit give -1.
        return !hasRunningEdit() ? getTaskCount() : -1;
    }

    /**
     * 重连上传服务
     */
    public void restartService() {
        Logger.info(TAG, "restartService");
        // Observers are added on every call. Restoring happens only for a logged-in account with
        // no type 1 task already queued; if tasks come back, resumeRunnable runs 10 seconds later.
        registerObservers();
        if (AppContext.getAccount().isLoggedIn()) {
            if (!this.hasRunningUpload()) {
                taskQueue.restore(AppContext.getAccount().getUid());
                if (getTaskCount() > 0) {
                    uploadHandler.postDelayed(resumeRunnable, 10 * 1000);
                } else {
                    Logger.info(TAG, "restartService task count: " + getTaskCount());
                }
            } else {
                Logger.info(TAG, "restartService task is running");
            }
        }
    }

    /**
     * 注册EventCenter
     */
    private void registerObservers() {
        // All registrations use ThreadMode.BackgroundThread, so only onEventBackgroundThread
        // receives them: login whats 1, 4 and 5, network what 14, and edit_story whats -1 and 0.
        EventCenter.instance.addObserver(this, new EventSource("login"), ThreadMode.BackgroundThread, new int[]{1});
        EventCenter.instance.addObserver(this, new EventSource("login"), ThreadMode.BackgroundThread, new int[]{4});
        EventCenter.instance.addObserver(this, new EventSource("login"), ThreadMode.BackgroundThread, new int[]{5});
        EventCenter.instance.addObserver(this, new EventSource(NetworkEngineNames.networkEngineClassName, NetworkEngine.getInstance()), ThreadMode.BackgroundThread, new int[]{14});
        EventCenter.instance.addObserver(this, "edit_story", ThreadMode.BackgroundThread, new int[]{-1});
        EventCenter.instance.addObserver(this, "edit_story", ThreadMode.BackgroundThread, new int[]{0});
    }

    /**
     * 解注册EventCenter
     */
    public void unregisterObservers() {
        EventCenter.instance.removeObserver(this);
    }

    /**
     * 显示上传弹窗
     */
    public void showUploadDialog() {
        final Intent intent = new Intent(AppContext.getApplication(), GlobalActivityDialog.class);
        // Dialog type 5 is sent to GlobalActivityDialog. FLAG_ACTIVITY_NEW_TASK is required
        // because the intent is started from the application context rather than from an activity.
        intent.putExtra("dialog_type", 5);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        runOffMainThread(new StartActivityRunnable(this, intent));
    }

    @Override
    public void onEventMainThread(Event ev) {
    }

    @Override
    public void onEventPostThread(Event ev) {
    }

    @Override
    public void onEventAsync(Event ev) {
    }

    @Override
    public void onEventBackgroundThread(Event ev) {
        // Dispatches by source name; events from any other source are ignored.
        if (ev.source.getName().equals("login")) {
            onLoginEvent(ev);

        } else if (ev.source.getName().equals(NetworkEngineNames.networkEngineClassName)) {
            onNetworkEvent(ev);

        } else if (ev.source.getName().equals("edit_story")) {
            onEditStoryEvent(ev);
        }
    }

    private void onEditStoryEvent(final Event ev) {
        // Expects the Object[] {task, result} shape posted by handleEditResponse, with the result
        // at index 1. Only a ModifyBoardBatchRsp response forwards its share data and batchId on
        // "COMMON_UPDATE_SHARE_INFO".
        if (ev.params != null) {
            Object[] params = (Object[]) ev.params;
            if (params != null && params.length > 1) {
                ProtocolResult result = (ProtocolResult) params[1];
                if (result.getResponse() instanceof ModifyBoardBatchRsp) {
                    EventSource source = new EventSource("COMMON_UPDATE_SHARE_INFO");
                    EventCenter.instance.post(source, 1, Event.EventRank.NORMAL,
                            new ShareObject(((ModifyBoardBatchRsp) result.getResponse()).share, ((ModifyBoardBatchRsp) result.getResponse()).batchId));
                }
            }
        }
    }

    /**
     * The uid recorded on login whats 4 and 1. What 5 persists the queue under this uid instead of
     * reading the current account; while it is still 0, nothing is persisted.
     */
    private long lastUserId;

    private void onLoginEvent(final Event ev) {
        // What 4 clears the dialog flag, records the uid, restores that user's queue and schedules
        // a resume after 10 seconds if any tasks came back. What 1 only clears the flag and
        // records the uid.
        if (ev.what == 4) {
            uploadDialogShown = false;
            if (AppContext.getAccount().isLoggedIn()) {
                lastUserId = AppContext.getAccount().getUid();
                taskQueue.restore(AppContext.getAccount().getUid());
                if (taskQueue.size() > 0) {
                    uploadHandler.postDelayed(resumeRunnable, 10 * 1000);
                }
            }
        } else if (ev.what == 1) {
            uploadDialogShown = false;
            if (AppContext.getAccount().isLoggedIn()) {
                lastUserId = AppContext.getAccount().getUid();
            }
        } else if (ev.what == 5) {
            if (lastUserId > 0) {
                removeBatch(lastUserId);
            }
        }
    }

    private void onNetworkEvent(final Event ev) {
        final Object[] params = (Object[]) ev.params;
        // Acts only on what 14, and only when both of the first two params are non-null; params[0]
        // is the connection status.
        if (14 == ev.what && params != null && params[0] != null && params[1] != null) {
            final NetworkAgent.ConnectionStatus status = (NetworkAgent.ConnectionStatus) params[0];
            if (status.equals(NetworkAgent.ConnectionStatus.CONNECTED)) {
                Logger.info(TAG, "Network connected!");
                // With queued tasks, mobile data shows the dialog on the first pass. After the
                // dialog was shown, it resumes if uploadPaused is set and otherwise pauses
                // everything. On wifi, it resumes. The resume runs as resumeRunnable on the upload
                // thread, which checks the network again.
                if (getTaskCount() > 0) {
                    if (!NetworkUtils.isWifiConnected(AppContext.getApplication()) && !uploadDialogShown) {
                        Logger.info(TAG, "show upload dialog");
                        showUploadDialog();
                        uploadDialogShown = true;
                    } else if (!NetworkUtils.isWifiConnected(AppContext.getApplication()) && uploadDialogShown && uploadPaused) {
                        uploadHandler.post(resumeRunnable);
                    } else if (!NetworkUtils.isWifiConnected(AppContext.getApplication())) {
                        PublishService.getInstance().cancelTask(AppContext.getResources2().getString(ResourceStrings.upload_pause));
                    } else {
                        uploadHandler.post(resumeRunnable);
                    }
                }
            } else if (status.equals(NetworkAgent.ConnectionStatus.DISCONNECT)) {
                Logger.info(TAG, "Network disconnected!");
                // Losing the connection pauses all tasks with the no-network message rather than
                // removing them.
                cancelTask(AppContext.getResources2().getString(ResourceStrings.upload_no_network));
            }
        }
    }

    public void setUploadPaused(boolean uploadPaused) {
        this.uploadPaused = uploadPaused;
    }

    public boolean hasActiveTasks() {
        // Reports the queue's isChanged result rather than a task count.
        return taskQueue.isChanged();
    }

    private UploadVideoObject buildVideoObject(TinLocalImageInfo info) {
        // Title, width, height and duration come from the file's metadata; a 1920x1080 clip
        // lasting 15000 ms gives width 1920, height 1080 and durationMS 15000. A missing numeric
        // field makes parseInt throw, which is caught, so null is returned. The finally block
        // passes the retriever to TinQueueTask.release on every path.
        if (info != null) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(info.getPath());
                String videoName;
                File file = new File(info.getPath());
                videoName = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
                int width = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                int height = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                int durationMS = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                retriever.release();
                return new UploadVideoObject(info.getPath(), videoName, "", 0, durationMS, file.length(), "", 105, width, height);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                TinQueueTask.release(retriever);
            }
        }
        return null;
    }

    public boolean isBatchInQueue(String batchId) {
        // Only edit tasks are checked, and only the first batch of each; upload tasks never match.
        boolean isInQueue = false;
        List<TinQueueTask> taskList = taskQueue.getTasksCopy();
        for (TinQueueTask task : taskList) {
            if (task instanceof TinEditBoardTask) {
                TinEditBoardTask editTask = (TinEditBoardTask) task;
                Batch batch = editTask.batches == null || editTask.batches.size() <= 0 ? null : editTask.batches.get(0);
                if (batch != null && batch.batchId.equals(batchId)) {
                    isInQueue = true;
                    break;
                }
            }
        }
        return isInQueue;
    }
}
