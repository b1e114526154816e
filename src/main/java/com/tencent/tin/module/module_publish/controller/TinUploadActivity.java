package com.tencent.tin.module.module_publish.controller;

import QUALEBEX.Batch;
import QUALEBEX.Board;
import QUALEBEX.Page;
import QUALEBEX.SongInfo;
import QUALEBEX.Tag;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.tin.base.ui.TinBaseActivity;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.protocol.preupload.PreUploadManager;
import com.tencent.tin.proxy.maintab.MainTabProxyInterface;
import com.tencent.tin.proxy.photo_selector.PhotoSelectorConstants;
import com.tencent.tin.proxy.photo_selector.PhotoSelectorProxyInterface;
import com.tencent.tin.proxy.photo_selector.TinLocalImageInfo;
import com.tencent.tin.proxy.photoselect.ExtPhotoSelectorProxyInterface;
import com.tencent.tin.service.PublishService;
import com.tencent.tin.service.geo.LocationReporter;
import com.tencent.tin.staticstic.event.ReportPayload;
import com.tencent.tin.template.TemplateIntentKeys;
import com.tencent.wns.util.ProtocolUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Runs one publish flow: it opens the photo picker or the editor, collects the edited board, hands
 * everything to PublishService and finishes.
 */
public class TinUploadActivity extends TinBaseActivity
{
  private static final String TAG = TinUploadActivity.class.getSimpleName();
  private Board board;
  private PreUploadManager imageUploader;
  private ArrayList<TinLocalImageInfo> images;
  private boolean autoSelect;
  private Batch batch;
  private int publishMode;
  private HashMap<String, Integer> extraParams;
  private ArrayList<TinLocalImageInfo> selectedImages;
  private String subAction;
  private Tag presetTag;
  private Map<Integer, String> templateParams;

  /**
   * The order matters here. publishMode and presetTag must be read before dispatchPublishMode
   * runs. imageUploader must also exist before any result handler calls addTasks or finish.
   */
  @Override
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    Logger.i(TAG, "onCreate");
    requestLogin();
    disablePermanentMenuKey();
    initUploader();
    dispatchPublishMode();
  }

  /**
   * Reads KEY_PUBLISH_MODE and KEY_UPLOAD_PRESET_TAG from the launch extras. If either key is
   * absent, publishMode stays 0 and presetTag stays null.
   */
  private void requestLogin()
  {
    Intent localIntent = getIntent();
    if ((localIntent.getExtras() != null) && (localIntent.getExtras().containsKey("KEY_PUBLISH_MODE")))
      this.publishMode = localIntent.getExtras().getInt("KEY_PUBLISH_MODE");
    if ((localIntent.getExtras() != null) && (localIntent.getExtras().containsKey("KEY_UPLOAD_PRESET_TAG")))
      this.presetTag = ((Tag)localIntent.getExtras().getSerializable("KEY_UPLOAD_PRESET_TAG"));
    Logger.i(TAG, "upload mode: " + this.publishMode);
  }

  /**
   * Reports a statistic event that maps key 0 to "24" and key 1 to the sub action. subAction is
   * "1" unless the launch extras carry subActionType. It is later passed to publishBatch.
   */
  private void disablePermanentMenuKey()
  {
    Intent localIntent = getIntent();
    this.subAction = "1";
    if ((localIntent.getExtras() != null) && (localIntent.getExtras().containsKey("subActionType")))
      this.subAction = localIntent.getExtras().getString("subActionType");
    HashMap localHashMap = new HashMap();
    localHashMap.put(Integer.valueOf(0), "24");
    localHashMap.put(Integer.valueOf(1), String.valueOf(this.subAction));
    ReportPayload localReportPayload = new ReportPayload(localHashMap);
    AppContext.getStatistic().report(localReportPayload);
  }

  private void initUploader()
  {
    this.imageUploader = new PreUploadManager(this);
  }

  private void dispatchPublishMode()
  {
    // Location reporting starts for every mode, and both the cancel path and the publish path
    // pause it. For a mode other than 1281 or 1282, nothing is opened.
    LocationReporter.getInstance().start();
    // 1281 starts with the photo picker, 1282 opens the editor with the incoming extras
    if (this.publishMode == 1281)
    {
      openPhotoSelector();
      return;
    }
    if (this.publishMode == 1282)
    {
      openBatchEditor();
      return;
    }
  }

  /**
   * These request codes match the ones used when opening screens: 257 is the photo picker, 258 the
   * template editor, 259 the batch editor. Any other code is ignored.
   */
  @Override
  protected void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    super.onActivityResult(paramInt1, paramInt2, paramIntent);
    if (paramInt1 == 257)
    {
      onPhotoSelected(paramInt1, paramInt2, paramIntent);
      return;
    }
    if (paramInt1 == 258)
    {
      onTemplateEdited(paramInt1, paramInt2, paramIntent);
      return;
    }
    if (paramInt1 == 259)
    {
      onEditorResult(paramInt1, paramInt2, paramIntent);
      return;
    }
  }

  /**
   * Result code 0 is RESULT_CANCELED and -1 is RESULT_OK. A RESULT_OK that lacks the selected
   * images key does nothing.
   */
  private void onPhotoSelected(int paramInt1, int paramInt2, Intent paramIntent)
  {
    if (paramInt2 == 0)
    {
      finishWithCancel(paramInt1);
      return;
    }
    if ((paramInt2 == -1) && (paramIntent != null) && (paramIntent.getExtras() != null) && (paramIntent.getExtras().containsKey(PhotoSelectorConstants.OUTPUT_IMAGES)))
    {
      this.selectedImages = ((ArrayList)paramIntent.getExtras().get(PhotoSelectorConstants.OUTPUT_IMAGES));
      // Pre-upload of the picked images starts before the template editor opens, so the uploads
      // run while the user edits.
      this.imageUploader.addTasks(this.selectedImages);
      openTemplateEditor();
    }
  }

  private void onTemplateEdited(int paramInt1, int paramInt2, Intent paramIntent)
  {
    if (paramInt2 == 0)
    {
      finishWithCancel(paramInt1);
      return;
    }
    if (paramInt2 == -1)
    {
      if ((paramIntent != null) && (paramIntent.getExtras() != null))
      {
        Bundle localBundle = paramIntent.getExtras();
        // A fresh Board is built for each result. If a key is missing, that board field keeps its
        // default. batch, images, extraParams and templateParams keep their earlier values, which
        // are null the first time.
        this.board = new Board();
        if (localBundle.containsKey(TemplateIntentKeys.KEY_BATCH))
          this.batch = ((Batch)localBundle.getSerializable(TemplateIntentKeys.KEY_BATCH));
        if (localBundle.containsKey(TemplateIntentKeys.KEY_IMAGES))
          this.images = localBundle.getParcelableArrayList(TemplateIntentKeys.KEY_IMAGES);
        if (localBundle.containsKey(TemplateIntentKeys.KEY_BOARD_COVER_PAGE))
          this.board.boardHeader = ((Page)localBundle.getSerializable(TemplateIntentKeys.KEY_BOARD_COVER_PAGE));
        if (localBundle.containsKey(TemplateIntentKeys.KEY_IMAGE_QUANTITY))
          this.extraParams = ((HashMap)localBundle.getSerializable(TemplateIntentKeys.KEY_IMAGE_QUANTITY));
        if (localBundle.containsKey(TemplateIntentKeys.KEY_TEMPLATE_SET_ID))
          this.board.templateSetId = localBundle.getInt(TemplateIntentKeys.KEY_TEMPLATE_SET_ID);
        if (localBundle.containsKey(TemplateIntentKeys.KEY_NEW_BNAME))
          this.board.name = localBundle.getString(TemplateIntentKeys.KEY_NEW_BNAME);
        if (localBundle.containsKey(TemplateIntentKeys.KEY_NEW_PURL))
          this.board.partnerUrl = localBundle.getString(TemplateIntentKeys.KEY_NEW_PURL);
        if (localBundle.containsKey(TemplateIntentKeys.KEY_ACTION_DATA_MAP))
          this.templateParams = ((Map)localBundle.getSerializable(TemplateIntentKeys.KEY_ACTION_DATA_MAP));
        if (localBundle.containsKey(TemplateIntentKeys.KEY_NEW_SONG))
          this.board.song = ProtocolUtil.decode(SongInfo.class, localBundle.getByteArray(TemplateIntentKeys.KEY_NEW_SONG));
      }
      // This runs even when the result has no extras. submitPublish iterates this.images, which
      // only the KEY_IMAGES extra sets.
      submitPublish();
    }
  }

  /**
   * Handles the result the same way as onTemplateEdited, for the editor that mode 1282 opens
   * directly with the launch extras.
   */
  private void onEditorResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    if (paramInt2 == 0)
    {
      finishWithCancel(paramInt1);
      return;
    }
    if (paramInt2 == -1)
    {
      if ((paramIntent != null) && (paramIntent.getExtras() != null))
      {
        Bundle localBundle = paramIntent.getExtras();
        this.board = new Board();
        if (localBundle.containsKey(TemplateIntentKeys.KEY_BATCH))
          this.batch = ((Batch)localBundle.getSerializable(TemplateIntentKeys.KEY_BATCH));
        if (localBundle.containsKey(TemplateIntentKeys.KEY_IMAGES))
          this.images = localBundle.getParcelableArrayList(TemplateIntentKeys.KEY_IMAGES);
        if (localBundle.containsKey(TemplateIntentKeys.KEY_BOARD_COVER_PAGE))
          this.board.boardHeader = ((Page)localBundle.getSerializable(TemplateIntentKeys.KEY_BOARD_COVER_PAGE));
        if (localBundle.containsKey(TemplateIntentKeys.KEY_IMAGE_QUANTITY))
          this.extraParams = ((HashMap)localBundle.getSerializable(TemplateIntentKeys.KEY_IMAGE_QUANTITY));
        if (localBundle.containsKey(TemplateIntentKeys.KEY_TEMPLATE_SET_ID))
          this.board.templateSetId = localBundle.getInt(TemplateIntentKeys.KEY_TEMPLATE_SET_ID);
        if (localBundle.containsKey(TemplateIntentKeys.KEY_NEW_BNAME))
          this.board.name = localBundle.getString(TemplateIntentKeys.KEY_NEW_BNAME);
        if (localBundle.containsKey(TemplateIntentKeys.KEY_NEW_PURL))
          this.board.partnerUrl = localBundle.getString(TemplateIntentKeys.KEY_NEW_PURL);
        if (localBundle.containsKey(TemplateIntentKeys.KEY_ACTION_DATA_MAP))
          this.templateParams = ((Map)localBundle.getSerializable(TemplateIntentKeys.KEY_ACTION_DATA_MAP));
        if (localBundle.containsKey(TemplateIntentKeys.KEY_NEW_SONG))
          this.board.song = ProtocolUtil.decode(SongInfo.class, localBundle.getByteArray(TemplateIntentKeys.KEY_NEW_SONG));
      }
      submitPublish();
    }
  }

  private void openPhotoSelector()
  {
    Bundle localBundle = new Bundle();
    // The picker allows at most 50 images.
    localBundle.putInt(PhotoSelectorConstants.INPUT_MAX, 50);
    PhotoSelectorProxyInterface.getInstance().openSelector(this, localBundle, 257);
  }

  private void openTemplateEditor()
  {
    Bundle localBundle = new Bundle();
    localBundle.putInt(TemplateIntentKeys.KEY_TASK_TYPE, 101);
    // autoSelect is never assigned in this class, so false is always sent.
    localBundle.putBoolean(TemplateIntentKeys.KEY_AUTO_SELECT, Boolean.valueOf(this.autoSelect).booleanValue());
    localBundle.putInt(TemplateIntentKeys.KEY_MODE, 102);
    localBundle.putParcelableArrayList(TemplateIntentKeys.KEY_INPUT_IMAGES, this.selectedImages);
    if (this.presetTag != null)
      localBundle.putSerializable(TemplateIntentKeys.KEY_PRESET_TAG, this.presetTag);
    ExtPhotoSelectorProxyInterface.getInstance().openSelector(this, localBundle, 258);
  }

  private void openBatchEditor()
  {
    // Forwards the launch extras unchanged, including KEY_PUBLISH_MODE.
    Bundle localBundle = getIntent().getExtras();
    ExtPhotoSelectorProxyInterface.getInstance().openSelector(this, localBundle, 259);
  }

  /**
   * imageUploader.finish() supplies the pre-upload results that publishBatch receives. After
   * submitting, the location reporter is paused and the activity finishes.
   */
  private void submitPublish()
  {
    ArrayList localArrayList1 = null;
    if (this.imageUploader != null)
      localArrayList1 = this.imageUploader.finish();
    ArrayList localArrayList2 = new ArrayList();
    // Copies the images into a new list, so publishBatch gets a list separate from the field.
    Iterator localIterator = (this.images != null ? this.images : new ArrayList<TinLocalImageInfo>()).iterator();
    while (localIterator.hasNext())
    {
      TinLocalImageInfo localTinLocalImageInfo = (TinLocalImageInfo)localIterator.next();
      localArrayList2.add(localTinLocalImageInfo);
    }
    PublishService.getInstance().publishBatch("publishBatch", localArrayList2, localArrayList1, null, this.batch, this.board, this.extraParams, this.subAction, this.templateParams);
    Logger.i(TAG, "提交成功！");
    MainTabProxyInterface.getInstance().onPause(this);
    LocationReporter.getInstance().pause();
    finish();
  }

  /**
   * paramInt is not used. Cancelling calls imageUploader.finish() and drops its result.
   */
  private void finishWithCancel(int paramInt)
  {
    LocationReporter.getInstance().pause();
    this.imageUploader.finish();
    finish();
  }
}
