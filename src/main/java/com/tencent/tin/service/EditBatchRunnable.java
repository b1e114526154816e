/*
 * Queues an edit of a board's batches, either as an upload task or as a plain network request. The
 * constructor captures everything, and run first builds a ReportAction holding the caller's extras
 * plus a map of counts: song flag, photos, videos, and tags of the first batch. When images are
 * given, they go into a TinEditBoardTask on the service's task queue, which may be paused
 * depending on x.c and the service's dialog flags. The queue is then persisted under the account
 * uid and a COMMON_EDIT_BOARD event is posted. With no images, a ModifyBoardBatchRequest goes
 * through the Outbox, carrying the same edit object as task extras.
 */
package com.tencent.tin.service;

import QUALEBEX.Batch;
import QUALEBEX.Board;
import QUALEBEX.ReportAction;

import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.EventSource;
import com.tencent.component.utils.x;
import com.tencent.tin.base.business.operation.upload.TinUploadConst;
import com.tencent.tin.base.business.task.TinTask;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.ResourceStrings;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.outbox.Outbox;
import com.tencent.tin.protocol.request.ModifyBoardBatchRequest;
import com.tencent.tin.protocol.request.TinNetworkRequest;
import com.tencent.tin.protocol.request.TinUploadPicRequest;
import com.tencent.tin.protocol.request.outbox.TinRequestSession;
import com.tencent.tin.protocol.task.TinEditBoardTask;
import com.tencent.tin.proxy.fakefeed.EditBatchObject;
import com.tencent.tin.proxy.photo_selector.TinLocalImageInfo;
import com.tencent.upload.model.LocalImageInfo;
import com.tencent.upload.model.UploadImageObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

class EditBatchRunnable
    implements Runnable
{
  final PublishService service;
  /**
   * Elements are cast to TinLocalImageInfo in run; null or empty selects the request path instead
   * of the upload task.
   */
  final ArrayList images;
  final Map extras;
  final Board board;
  final HashMap tagMap;
  /**
   * Only the first element feeds the tag count and the EditBatchObject; the whole list goes to the
   * task or request.
   */
  final ArrayList batches;
  final String boardId;
  final ArrayList pendingFiles;
  final TinUploadPicRequest uploadRequest;
  final ArrayList tags;
  final String description;

  EditBatchRunnable(PublishService service, ArrayList images, Map extras, Board board, HashMap tagMap, ArrayList batches, String boardId, ArrayList pendingFiles, TinUploadPicRequest uploadRequest, ArrayList tags, String description)
  {
    this.service = service;
    this.images = images;
    this.extras = extras;
    this.board = board;
    this.tagMap = tagMap;
    this.batches = batches;
    this.boardId = boardId;
    this.pendingFiles = pendingFiles;
    this.uploadRequest = uploadRequest;
    this.tags = tags;
    this.description = description;
  }

  @Override
  public void run()
  {
    Logger.info("TinPublishService", "editBatch, image.size:" + (this.images == null ? 0 : this.images.size()));
    ReportAction reportAction = new ReportAction();
    reportAction.actionDataMapList = new ArrayList();
    if (this.extras != null)
      reportAction.actionDataMapList.add(this.extras);
    int i;
    // i is 1 only when the board has a song whose playUrl is non-null, otherwise 0.
    if ((this.board != null) && (this.board.song != null) && (this.board.song.playUrl != null))
      i = 1;
    else
      i = 0;
    int k = this.service.countPhotos(this.images, this.tagMap);
    int m = this.service.countVideos(this.images, this.tagMap);
    int n = 0;
    // Tags are counted from the first batch only; n stays 0 when batches is null or empty.
    if ((this.batches != null) && (!this.batches.isEmpty()))
      n = this.service.countTags((Batch)this.batches.get(0));
    Logger.info(PublishService.TAG, "publishBatch, song: " + i + ", photo: " + k + ", video: " + m + ", tag: " + n);
    // Report slots keyed by integer: 0 and 1 fixed values, 2 song flag, 11 photos, 8 videos, 10
    // tags. For no song, 3 photos, 1 video and 2 tags this gives {0:"520", 1:"22", 2:"0", 11:"3",
    // 8:"1", 10:"2"}.
    Map<Integer, String> map = new HashMap<>();
    map.put(Integer.valueOf(0), "520");
    if (22 != 0)
      map.put(Integer.valueOf(1), Long.toString(22L));
    if (String.valueOf(i) != null)
      map.put(Integer.valueOf(2), String.valueOf(i));
    if (String.valueOf(k) != null)
      map.put(Integer.valueOf(11), String.valueOf(k));
    if (String.valueOf(m) != null)
      map.put(Integer.valueOf(8), String.valueOf(m));
    if (String.valueOf(n) != null)
      map.put(Integer.valueOf(10), String.valueOf(n));
    // Added after the extras map, so when extras exist they come first in actionDataMapList.
    reportAction.actionDataMapList.add(map);
    if ((this.images != null) && (this.images.size() > 0))
    {
      ArrayList videoList = this.service.extractVideos(this.images);
      ArrayList<LocalImageInfo> imageInfos = new ArrayList<>();
      Iterator iterator = this.images.iterator();
      // Every element must be a TinLocalImageInfo, otherwise the cast throws ClassCastException.
      while (iterator.hasNext())
        imageInfos.add((TinLocalImageInfo)iterator.next());
      ArrayList<UploadImageObject> uploadObjects = UploadImageObject.a(imageInfos);
      TinUploadConst.UploadBusinessType businessType = TinUploadConst.UploadBusinessType.STORY;
      // The task takes the service queue, constant 2, the STORY business type, the time from
      // PublishService.now() and the ReportAction built above.
      TinEditBoardTask editTask = new TinEditBoardTask(this.service.taskQueue, 2, businessType, this.boardId, uploadObjects, videoList, PublishService.now(), this.pendingFiles, this.uploadRequest, this.board, this.tags, this.batches, this.tagMap, this.description, reportAction);
      this.service.taskQueue.addTask(editTask);
      // First pause: if x.c returns false and the dialog was not yet shown, the task is paused
      // with the upload_pause text, the dialog is shown and the flag is set, so later edits skip
      // the dialog.
      if ((!x.c(AppContext.getApplication())) && (!this.service.uploadDialogShown))
      {
        this.service.taskQueue.pauseTask(editTask, AppContext.getResources().getString(ResourceStrings.upload_pause));
        this.service.showUploadDialog();
        this.service.uploadDialogShown = true;
      }
      else if ((!x.c(AppContext.getApplication())) && (this.service.uploadDialogShown) && (!this.service.uploadPaused))
      {
        this.service.taskQueue.pauseTask(editTask, AppContext.getResources().getString(ResourceStrings.upload_pause));
      }
      // Persisting after the add and any pause stores the task together with its paused state.
      this.service.taskQueue.persist(AppContext.getAccount().getUid());
      EventSource source = new EventSource("COMMON_EDIT_BOARD");
      // Event code 1 carries the board, the first batch or null, the description and the tags.
      EventCenter.instance.post(source, 1, Event.EventRank.NORMAL, new EditBatchObject(this.board, (this.batches != null) && (this.batches.size() > 0) ? (Batch)this.batches.get(0) : null, this.description, this.tags));
    }
    else
    {
      TinNetworkRequest request = new ModifyBoardBatchRequest(this.board, this.tags, this.batches, this.description);
      Logger.info("ModifyBoardBatchRequest", "bid: " + (this.board == null ? 0L : this.board.bid) + ", batches.size: " + (this.batches == null ? 0 : this.batches.size()));
      ((ModifyBoardBatchRequest)request).setReportAction(reportAction);
      // The request path has no upload objects: just the request, two nulls and 0.
      TinTask task = new TinTask(request, null, null, 0);
      // These extras hold the same operation name and EditBatchObject that the upload path posts
      // as an event.
      task.putExtra("write_op", "COMMON_EDIT_BOARD");
      task.putExtra("write_parameter", new EditBatchObject(this.board, (this.batches != null) && (this.batches.size() > 0) ? (Batch)this.batches.get(0) : null, this.description, this.tags));
      // The session is named "edit_story" and keyed by the request's command.
      TinRequestSession session = new TinRequestSession("edit_story", task, request.getCmd());
      Outbox.getInstance().submit(session);
    }
  }
}
