/*
 * Runs on the service's upload handler thread to turn one publish request into a queued upload. It
 * gathers song, photo, video and tag counts into a report action, then moves videos out of the
 * image list into upload objects. It builds a TinUploadBoardTask and adds it to the service's
 * shared taskQueue, pausing it on a non-wifi connection according to the service's
 * uploadDialogShown and uploadPaused flags. It then persists the queue for the current account and
 * announces the new batch on the COMMON_UPLOAD_BOARD event source.
 */
package com.tencent.tin.service;

import QUALEBEX.Batch;
import QUALEBEX.Board;
import QUALEBEX.ReportAction;

import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.EventSource;
import com.tencent.component.utils.NetworkUtils;
import com.tencent.tin.base.business.operation.upload.TinUploadConst;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.ResourceStrings;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.protocol.model.UploadVideoObject;
import com.tencent.tin.protocol.request.TinUploadPicRequest;
import com.tencent.tin.protocol.task.TinUploadBoardTask;
import com.tencent.tin.proxy.fakefeed.UploadBatchObject;
import com.tencent.upload.model.LocalImageInfo;
import com.tencent.upload.model.UploadImageObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Built by PublishService.publishBatch and posted to its uploadHandler, so run executes off the
 * caller's thread, in post order with other work on that handler.
 */
class PublishBatchTask implements Runnable {
    final PublishService service;
    final Map extraData;
    final Board board;
    /**
     * The caller's own list of TinLocalImageInfo entries; run mutates it, because extractVideos
     * removes every mode 3 entry from it.
     */
    final ArrayList images;
    /**
     * Maps a local file path to its upload count; countPhotos and countVideos sum these values
     * rather than counting list entries.
     */
    final HashMap uploadCounts;
    final Batch batch;
    final String sourceId;
    /**
     * Receives the albumId argument of publishBatch.
     */
    final String uploadTag;
    /**
     * Receives the preUploadFiles list of publishBatch.
     */
    final ArrayList preUploadIds;
    final TinUploadPicRequest picRequest;

    PublishBatchTask(PublishService service, Map extraData, Board board, ArrayList images, HashMap uploadCounts, Batch batch, String sourceId, String uploadTag, ArrayList preUploadIds, TinUploadPicRequest picRequest) {
        this.service = service;
        this.extraData = extraData;
        this.board = board;
        this.images = images;
        this.uploadCounts = uploadCounts;
        this.batch = batch;
        this.sourceId = sourceId;
        this.uploadTag = uploadTag;
        this.preUploadIds = preUploadIds;
        this.picRequest = picRequest;
    }

    @Override
    public void run() {
        // The report action carries extraData (when present) first, then the map of counts built
        // below, in that order.
        final ReportAction reportAction = new ReportAction();
        reportAction.actionDataMapList = new ArrayList<Map<Integer, String>>();

        int hasSong = 0;
        int photos = 0;
        int videos = 0;
        int tags = 0;
        if (this.extraData != null) {
            reportAction.actionDataMapList.add(this.extraData);
        }

        // The song flag is 1 only when board, board.song and its playUrl are all non-null;
        // otherwise it stays 0.
        if (this.board != null && this.board.song != null && this.board.song.playUrl != null) {
            hasSong = 1;
        }

        // Counting must happen before extractVideos, which removes the mode 3 entries from the
        // same list; afterwards the video count would be 0. Example: a photo with count 2 and a
        // video with count 1 give photos 2 and videos 1.
        photos = this.service.countPhotos(this.images, this.uploadCounts);
        videos = this.service.countVideos(this.images, this.uploadCounts);
        if (this.batch != null) {
            tags = this.service.countTags(this.batch);
        }

        Logger.info(PublishService.TAG, "publishBatch, song: " + hasSong + ", photo: " + photos + ", video: " + videos + ", tag: " + tags);

        // report fields: source, song flag, photo, video and tag counts
        Map<Integer, String> tmpReportMap = new HashMap<Integer, String>();
        // Key 0 holds the fixed value "523"; deleteBoardBatch puts "524" under the same key.
        tmpReportMap.put(0, "523");
        if (this.sourceId != null) {
            tmpReportMap.put(1, this.sourceId);
        }
        // String.valueOf of an int never returns null, so keys 2, 11, 8 and 10 are filled on every
        // run, even when a count is 0.
        if (String.valueOf(hasSong) != null) {
            tmpReportMap.put(2, String.valueOf(hasSong));
        }
        if (String.valueOf(photos) != null) {
            tmpReportMap.put(11, String.valueOf(photos));
        }
        if (String.valueOf(videos) != null) {
            tmpReportMap.put(8, String.valueOf(videos));
        }
        if (String.valueOf(tags) != null) {
            tmpReportMap.put(10, String.valueOf(tags));
        }
        reportAction.actionDataMapList.add(tmpReportMap);

        // After this call the list holds only non-video entries, and each one is cast to
        // LocalImageInfo to build the image upload objects.
        final ArrayList<UploadVideoObject> videoList = service.extractVideos(this.images);
        final ArrayList<LocalImageInfo> localImageInfoList = new ArrayList<>();
        for (Object obj : this.images) {
            localImageInfoList.add((LocalImageInfo) obj);
        }
        final ArrayList<UploadImageObject> imageList = UploadImageObject.fromLocalImages(localImageInfoList);
        final TinUploadConst.UploadBusinessType businessType = TinUploadConst.UploadBusinessType.STORY;
        final TinUploadBoardTask task = new TinUploadBoardTask(this.service.taskQueue,
                1, businessType,
                this.uploadTag, imageList, videoList, PublishService.now(),
                this.preUploadIds, this.picRequest, this.batch, this.board, this.uploadCounts, reportAction);

        // The task is queued first and may only then be paused, so it still gets persisted with
        // the queue if no wifi is available.
        this.service.taskQueue.addTask(task);
        // On mobile data with no dialog shown yet, this task is paused, the dialog is shown once
        // and the flag stops later batches from showing it again. If the dialog was already shown
        // and uploadPaused is false, the task is only paused. In every other case, including wifi,
        // the task stays as added.
        if (!NetworkUtils.isWifiConnected(AppContext.getApplication()) && !this.service.uploadDialogShown) {
            this.service.taskQueue.pauseTask(task, AppContext.getResources2().getString(ResourceStrings.upload_pause));
            this.service.showUploadDialog();
            this.service.uploadDialogShown = true;
        } else if (!NetworkUtils.isWifiConnected(AppContext.getApplication()) && this.service.uploadDialogShown && !this.service.uploadPaused) {
            this.service.taskQueue.pauseTask(task, AppContext.getResources2().getString(ResourceStrings.upload_pause));
        }
        // Saving the queue under the account uid lets restartService and a login event restore it
        // later with taskQueue.restore.
        this.service.taskQueue.persist(AppContext.getAccount().getUid());

        EventSource source = new EventSource("COMMON_UPLOAD_BOARD");
        // The event payload wraps the batch and board.
        EventCenter.instance.post(source, 1, Event.EventRank.NORMAL, new UploadBatchObject(this.batch, this.board));
    }
}
