/*
 * Runs one upload flow by chaining child activities and then handing their output to the publish
 * service. onCreate reads the publish mode and an optional preset tag from the intent extras,
 * reports a statistics event, creates the pre-upload manager and starts location reporting before
 * it branches on the mode. In the picker path, selected photos are queued for pre-upload and
 * passed to the template editor; in the other path, the launching extras go straight to the
 * editor. Either editor's OK result is copied into fields and published, while a cancel at any
 * step pauses reporting, finishes the uploader and closes the activity.
 */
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
import java.util.Map;

public class TinUploadActivity extends TinBaseActivity
{
  private static final String TAG = TinUploadActivity.class.getSimpleName();
  /**
   * A new Board is built on each OK editor result with extras, so any field missing from the
   * extras keeps the value a new Board gives it.
   */
  private Board board;
  /**
   * Created in onCreate before any child activity starts. Picked photos are queued on it, and its
   * finish() is called on publish or cancel.
   */
  private PreUploadManager imageUploader;
  /**
   * Images returned by the editor; at publish time they are copied into a fresh list, so null
   * becomes an empty list.
   */
  private ArrayList<TinLocalImageInfo> images;
  private boolean autoSelect;
  /**
   * Null unless the editor returns a batch; passed unchanged to publishBatch.
   */
  private Batch batch;
  /**
   * Stays 0 when the intent lacks the mode key, in which case dispatchPublishMode opens no child
   * activity.
   */
  private int publishMode;
  /**
   * Filled from the editor's image-quantity extra and passed to publishBatch.
   */
  private HashMap<String, Integer> extraParams;
  /**
   * Photos from the picker; they are both queued for pre-upload and passed to the template editor
   * as its input images.
   */
  private ArrayList<TinLocalImageInfo> selectedImages;
  /**
   * Defaults to "1" and is sent both in the statistics payload and to publishBatch.
   */
  private String subAction;
  /**
   * Optional tag from the launching intent, forwarded to the template editor only when it is
   * present.
   */
  private Tag presetTag;
  /**
   * Action data map from the editor, passed through to publishBatch.
   */
  private Map<Integer, String> templateParams;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    Logger.i(TAG, "onCreate");
    // This must run first because it sets publishMode, which dispatchPublishMode reads at the end
    // of onCreate.
    requestLogin();
    disablePermanentMenuKey();
    // The uploader is created before any child activity opens, because the photo and cancel
    // handlers call it directly.
    initUploader();
    dispatchPublishMode();
  }

  /**
   * Reads the publish mode and the optional preset tag from the launching intent. Each is read
   * only when its key is present, so missing keys leave publishMode at 0 and presetTag null.
   */
  private void requestLogin()
  {
    Intent intent = getIntent();
    if ((intent.getExtras() != null) && (intent.getExtras().containsKey("KEY_PUBLISH_MODE")))
      this.publishMode = intent.getExtras().getInt("KEY_PUBLISH_MODE");
    if ((intent.getExtras() != null) && (intent.getExtras().containsKey("KEY_UPLOAD_PRESET_TAG")))
      this.presetTag = ((Tag)intent.getExtras().getSerializable("KEY_UPLOAD_PRESET_TAG"));
    Logger.i(TAG, "upload mode: " + this.publishMode);
  }

  /**
   * Stores the sub-action, which is "1" unless the intent carries subActionType. It then reports a
   * statistics payload with field 0 set to "24" and field 1 set to that sub-action.
   */
  private void disablePermanentMenuKey()
  {
    Intent intent = getIntent();
    this.subAction = "1";
    if ((intent.getExtras() != null) && (intent.getExtras().containsKey("subActionType")))
      this.subAction = intent.getExtras().getString("subActionType");
    HashMap fields = new HashMap();
    fields.put(Integer.valueOf(0), "24");
    fields.put(Integer.valueOf(1), String.valueOf(this.subAction));
    ReportPayload payload = new ReportPayload(fields);
    AppContext.getStatistic().report(payload);
  }

  private void initUploader()
  {
    this.imageUploader = new PreUploadManager(this);
  }

  /**
   * Location reporting starts before the branch, so it runs even when the mode matches neither
   * value; submitPublish and finishWithCancel both pause it.
   */
  private void dispatchPublishMode()
  {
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

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // Each request code matches the child activity opened with it: 257 from openPhotoSelector, 258
    // from openTemplateEditor and 259 from openBatchEditor. Any other code is ignored.
    if (requestCode == 257)
    {
      onPhotoSelected(requestCode, resultCode, data);
      return;
    }
    if (requestCode == 258)
    {
      onTemplateEdited(requestCode, resultCode, data);
      return;
    }
    if (requestCode == 259)
    {
      onEditorResult(requestCode, resultCode, data);
      return;
    }
  }

  private void onPhotoSelected(int requestCode, int resultCode, Intent data)
  {
    // Result codes 0 and -1 are Activity.RESULT_CANCELED and RESULT_OK.
    if (resultCode == 0)
    {
      finishWithCancel(requestCode);
      return;
    }
    // An OK result without the output-images extra, or any other result code, falls through and
    // does nothing, which leaves this activity open.
    if ((resultCode == -1) && (data != null) && (data.getExtras() != null) && (data.getExtras().containsKey(PhotoSelectorConstants.OUTPUT_IMAGES)))
    {
      this.selectedImages = ((ArrayList)data.getExtras().get(PhotoSelectorConstants.OUTPUT_IMAGES));
      // Images are queued on the pre-uploader before the editor opens; their results are collected
      // later in submitPublish.
      this.imageUploader.addTasks(this.selectedImages);
      openTemplateEditor();
    }
  }

  /**
   * On OK it replaces the board, copies each editor output whose key is present, then publishes.
   * An OK result with no extras still publishes, using whatever fields earlier steps left, which
   * may be null.
   */
  private void onTemplateEdited(int requestCode, int resultCode, Intent data)
  {
    if (resultCode == 0)
    {
      finishWithCancel(requestCode);
      return;
    }
    if (resultCode == -1)
    {
      if ((data != null) && (data.getExtras() != null))
      {
        Bundle extras = data.getExtras();
        this.board = new Board();
        if (extras.containsKey(TemplateIntentKeys.KEY_BATCH))
          this.batch = ((Batch)extras.getSerializable(TemplateIntentKeys.KEY_BATCH));
        if (extras.containsKey(TemplateIntentKeys.KEY_IMAGES))
          this.images = extras.getParcelableArrayList(TemplateIntentKeys.KEY_IMAGES);
        if (extras.containsKey(TemplateIntentKeys.KEY_BOARD_COVER_PAGE))
          this.board.boardHeader = ((Page)extras.getSerializable(TemplateIntentKeys.KEY_BOARD_COVER_PAGE));
        if (extras.containsKey(TemplateIntentKeys.KEY_IMAGE_QUANTITY))
          this.extraParams = ((HashMap)extras.getSerializable(TemplateIntentKeys.KEY_IMAGE_QUANTITY));
        if (extras.containsKey(TemplateIntentKeys.KEY_TEMPLATE_SET_ID))
          this.board.templateSetId = extras.getInt(TemplateIntentKeys.KEY_TEMPLATE_SET_ID);
        if (extras.containsKey(TemplateIntentKeys.KEY_NEW_BNAME))
          this.board.name = extras.getString(TemplateIntentKeys.KEY_NEW_BNAME);
        if (extras.containsKey(TemplateIntentKeys.KEY_NEW_PURL))
          this.board.partnerUrl = extras.getString(TemplateIntentKeys.KEY_NEW_PURL);
        if (extras.containsKey(TemplateIntentKeys.KEY_ACTION_DATA_MAP))
          this.templateParams = ((Map)extras.getSerializable(TemplateIntentKeys.KEY_ACTION_DATA_MAP));
        // The song arrives as encoded bytes and is decoded into a SongInfo through ProtocolUtil.
        if (extras.containsKey(TemplateIntentKeys.KEY_NEW_SONG))
          this.board.song = ProtocolUtil.decode(SongInfo.class, extras.getByteArray(TemplateIntentKeys.KEY_NEW_SONG));
      }
      submitPublish();
    }
  }

  /**
   * Uses the same extraction and publish steps as onTemplateEdited, but for the editor opened
   * directly with the launching extras. Both copy the same keys, so changing one path's key set
   * changes what that path alone publishes.
   */
  private void onEditorResult(int requestCode, int resultCode, Intent data)
  {
    if (resultCode == 0)
    {
      finishWithCancel(requestCode);
      return;
    }
    if (resultCode == -1)
    {
      if ((data != null) && (data.getExtras() != null))
      {
        Bundle extras = data.getExtras();
        this.board = new Board();
        if (extras.containsKey(TemplateIntentKeys.KEY_BATCH))
          this.batch = ((Batch)extras.getSerializable(TemplateIntentKeys.KEY_BATCH));
        if (extras.containsKey(TemplateIntentKeys.KEY_IMAGES))
          this.images = extras.getParcelableArrayList(TemplateIntentKeys.KEY_IMAGES);
        if (extras.containsKey(TemplateIntentKeys.KEY_BOARD_COVER_PAGE))
          this.board.boardHeader = ((Page)extras.getSerializable(TemplateIntentKeys.KEY_BOARD_COVER_PAGE));
        if (extras.containsKey(TemplateIntentKeys.KEY_IMAGE_QUANTITY))
          this.extraParams = ((HashMap)extras.getSerializable(TemplateIntentKeys.KEY_IMAGE_QUANTITY));
        if (extras.containsKey(TemplateIntentKeys.KEY_TEMPLATE_SET_ID))
          this.board.templateSetId = extras.getInt(TemplateIntentKeys.KEY_TEMPLATE_SET_ID);
        if (extras.containsKey(TemplateIntentKeys.KEY_NEW_BNAME))
          this.board.name = extras.getString(TemplateIntentKeys.KEY_NEW_BNAME);
        if (extras.containsKey(TemplateIntentKeys.KEY_NEW_PURL))
          this.board.partnerUrl = extras.getString(TemplateIntentKeys.KEY_NEW_PURL);
        if (extras.containsKey(TemplateIntentKeys.KEY_ACTION_DATA_MAP))
          this.templateParams = ((Map)extras.getSerializable(TemplateIntentKeys.KEY_ACTION_DATA_MAP));
        if (extras.containsKey(TemplateIntentKeys.KEY_NEW_SONG))
          this.board.song = ProtocolUtil.decode(SongInfo.class, extras.getByteArray(TemplateIntentKeys.KEY_NEW_SONG));
      }
      submitPublish();
    }
  }

  private void openPhotoSelector()
  {
    Bundle extras = new Bundle();
    // The picker is capped at 50 images.
    extras.putInt(PhotoSelectorConstants.INPUT_MAX, 50);
    PhotoSelectorProxyInterface.getInstance().openSelector(this, extras, 257);
  }

  private void openTemplateEditor()
  {
    Bundle extras = new Bundle();
    extras.putInt(TemplateIntentKeys.KEY_TASK_TYPE, 101);
    extras.putBoolean(TemplateIntentKeys.KEY_AUTO_SELECT, Boolean.valueOf(this.autoSelect).booleanValue());
    extras.putInt(TemplateIntentKeys.KEY_MODE, 102);
    extras.putParcelableArrayList(TemplateIntentKeys.KEY_INPUT_IMAGES, this.selectedImages);
    if (this.presetTag != null)
      extras.putSerializable(TemplateIntentKeys.KEY_PRESET_TAG, this.presetTag);
    // It is opened with request code 258, so its result returns to onTemplateEdited.
    ExtPhotoSelectorProxyInterface.getInstance().openSelector(this, extras, 258);
  }

  private void openBatchEditor()
  {
    // The launching intent's extras are forwarded unchanged; the result comes back under 259 to
    // onEditorResult.
    Bundle extras = getIntent().getExtras();
    ExtPhotoSelectorProxyInterface.getInstance().openSelector(this, extras, 259);
  }

  private void submitPublish()
  {
    // uploadResults stays null when there is no uploader. It is passed to publishBatch alongside
    // the copied image list, with null as the fourth argument.
    ArrayList uploadResults = null;
    if (this.imageUploader != null)
      uploadResults = this.imageUploader.finish();
    ArrayList imageList = new ArrayList();
    if (this.images != null)
      imageList.addAll(this.images);
    PublishService.getInstance().publishBatch("publishBatch", imageList, uploadResults, null, this.batch, this.board, this.extraParams, this.subAction, this.templateParams);
    Logger.i(TAG, "提交成功！");
    // After handing off the batch, it pauses the main tab and location reporting, then closes this
    // activity.
    MainTabProxyInterface.getInstance().onPause(this);
    LocationReporter.getInstance().pause();
    finish();
  }

  /**
   * requestCode is not used. Cancelling calls imageUploader.finish() and drops its result.
   */
  private void finishWithCancel(int requestCode)
  {
    // Same order as submitPublish: stop location reporting, close out the uploader, then finish.
    LocationReporter.getInstance().pause();
    this.imageUploader.finish();
    finish();
  }
}
