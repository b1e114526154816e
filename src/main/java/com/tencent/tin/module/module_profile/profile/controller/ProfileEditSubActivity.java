/*
 * Lets the user edit one profile field, the nickname (edit type 1) or the description (edit type
 * 3), on a screen opened with the type and the current text as intent extras. onCreate reads the
 * extras, takes the shared profile, builds the edit layout, binds its buttons and registers
 * observers under a source name built from the profile uid and the account id. submitEdit checks
 * the text, writes it into the profile and submits a modify request to the Outbox.
 * onEventMainThread then shows a toast, and on success it returns the new text as the activity
 * result and finishes.
 */
package com.tencent.tin.module.module_profile.profile.controller;

import com.tencent.tin.service.profile.ProfileHolder;
import QUALEBEX.Profile;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.tencent.component.network.utils.NetworkUtils;
import com.tencent.component.utils.LogUtils;
import com.tencent.component.utils.ToastUtils;
import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.ThreadMode;
import com.tencent.tin.base.business.task.TinTask;
import com.tencent.tin.base.ui.TinBaseActivity;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.module.module_profile.profile.contract.ProfileEditView;
import com.tencent.tin.module.module_profile.profile.request.EditProfileRequest;
import com.tencent.tin.module.module_profile.profile.view.ProfileEditLayout;
import com.tencent.tin.outbox.Outbox;
import com.tencent.tin.protocol.global.ProtocolResult;
import com.tencent.tin.protocol.request.outbox.TinRequestSession;

import java.util.HashMap;
import java.util.Map;

public class ProfileEditSubActivity extends TinBaseActivity
{
  /**
   * Built in setupEventSource, and also the name onEventMainThread compares before it handles any
   * event.
   */
  private String eventSource;
  private String initialContent = "";
  /**
   * 1 edits the nickname and 3 the description; any other value shows the layout but never sends a
   * request.
   */
  private int editType;
  private Profile profile;
  ProfileEditView editView = null;

  private void readIntentExtras()
  {
    // If EditSubType is missing, editType stays 0, which falls to the default branches. If
    // EditSubContent is missing or null, initialContent stays the empty string.
    Bundle extras = getIntent().getExtras();
    if ((extras != null) && (extras.containsKey("EditSubType")))
      this.editType = extras.getInt("EditSubType");
    if ((extras != null) && (extras.containsKey("EditSubContent")) && (extras.getString("EditSubContent") != null))
      this.initialContent = extras.getString("EditSubContent");
  }

  private void loadProfile()
  {
    ProfileHolder.getInstance();
    // profile refers to the same object as ProfileHolder.profile, not a copy, so the field writes
    // in submitEdit change what every reader of ProfileHolder.profile sees.
    this.profile = ProfileHolder.profile;
  }

  private void setupView()
  {
    this.editView = new ProfileEditLayout(this, this.editType);
    setContentView((View) this.editView);
    switch (this.editType)
    {
    default:
      return;
    case 1:
      this.editView.setNickname(this.initialContent);
      return;
    // Case 3 leaves the switch and reaches setDescription below.
    case 3:
    }
    this.editView.setDescription(this.initialContent);
  }

  private void bindListeners()
  {
    this.editView.setFinishButtonClickListener(new FinishButtonClickListener(this));
    this.editView.setBackButtonClickListener(new BackButtonClickListener(this));
  }

  private void setupEventSource()
  {
    // Source name unique to this profile and account, so only results of this screen's requests arrive here
    this.eventSource = ("EDIT_PROFILE_SOURCE_" + this.profile.uid + "_" + AppContext.getAccount().getAccountId());
    // Must run after loadProfile, because the source name reads profile.uid.
    registerEventObservers();
  }

  private void registerEventObservers()
  {
    // -1 is the failure code and 0 the success code that onEventMainThread handles.
    EventCenter.instance.addObserver(this, this.eventSource, ThreadMode.MainThread, new int[] { -1 });
    EventCenter.instance.addObserver(this, this.eventSource, ThreadMode.MainThread, new int[] { 0 });
  }

  /**
   * type 0 marks a nickname change and 1 a description change, and only the second report
   * param depends on it. The profile sent has already been changed in place by submitEdit.
   */
  private void sendModifyRequest(int type)
  {
    EditProfileRequest request = new EditProfileRequest(this.profile, type);
    Map<Integer, String> reportData = new HashMap<Integer, String>();
    // Key 0 is set for every type, and key 1 only for types 0 and 1, so any other type sends a
    // one-entry map.
    reportData.put(Integer.valueOf(0), "503");
    switch (type)
    {
    case 0:
      reportData.put(Integer.valueOf(1), "102");
      break;
    case 1:
      reportData.put(Integer.valueOf(1), "103");
      break;
    default:
      break;
    }
    request.setReportData(reportData);
    TinTask task = new TinTask(request, null, null, 0);
    task.putExtra("write_op", "COMMON_EDIT_PROFILE");
    task.putExtra("write_parameter", this.profile);
    // The session carries eventSource, the same name the observers were registered under.
    TinRequestSession session = new TinRequestSession(this.eventSource, task, request.getCmd());
    Outbox.getInstance().submit(session);
  }

  public void onEventMainThread(Event event)
  {
    super.onEventMainThread(event);
    // Events whose source name differs from eventSource are ignored.
    if (!event.source.getName().equals(this.eventSource))
      return;
    switch (event.what)
    {
    default:
      return;
    case -1:
      // A failure event carries an Object[] whose second element is the ProtocolResult.
      ProtocolResult result = (ProtocolResult)((Object[])event.params)[1];
      Logger.info("ProfileEditSubActivity", String.format("ModifyProfile failed, [%s]", new Object[] { result.getRetMsg() }));
      ToastUtils.show(this, result.getRetMsg());
      return;
    // Case 0 leaves the switch and runs the success path below.
    case 0:
    }
    Logger.info("ProfileEditSubActivity", "ModifyProfile succeed!");
    ToastUtils.show(this, "修改成功");
    Intent intent = new Intent();
    intent.putExtra("EditSubType", this.editType);
    // The result holds the stored, trimmed value. For example, the input "  Tom " returns "Tom".
    // Other edit types send no SubEditedContent.
    switch (this.editType)
    {
    case 1:
      intent.putExtra("SubEditedContent", this.profile.nickname);
      break;
    case 3:
      intent.putExtra("SubEditedContent", this.profile.desc);
      break;
    default:
      break;
    }
    setResult(RESULT_OK, intent);
    finish();
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Order matters: editType must be read before setupView uses it, and the profile must be
    // loaded before setupEventSource reads its uid.
    readIntentExtras();
    loadProfile();
    setupView();
    bindListeners();
    setupEventSource();
  }

  public void onBackPressed()
  {
    LogUtils.info("ProfileEditSubActivity", "setBackButtonClickListener");
    // With unsaved changes, a dialog asks whether to save instead of leaving at once; without
    // them, back works as usual.
    if (this.editView.isModified())
    {
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      builder.setTitle("是否保存修改？");
      builder.setPositiveButton("保存", new SaveChangesClickListener(this));
      builder.setNegativeButton("不保存", new DiscardChangesClickListener(this));
      builder.show();
      return;
    }
    super.onBackPressed();
  }

  final void submitEdit()
  {
    // An unchanged field closes the screen without sending a request.
    if (this.editView.isModified())
    {
      if (!NetworkUtils.isNetworkAvailable(AppContext.getContext()))
      {
        ToastUtils.show(this, "当前网络不可用，请稍后重试");
        return;
      }
      switch (this.editType)
      {
      default:
        return;
      case 1:
        String nickname = this.editView.getNickname();
        // A nickname of only spaces counts as empty and is rejected, so the profile is left
        // untouched.
        if (nickname.trim().length() < 1)
        {
          Toast.makeText(this, "昵称不能为空，请输入!", Toast.LENGTH_SHORT).show();
          return;
        }
        this.profile.nickname = nickname.trim();
        sendModifyRequest(0);
        return;
      case 3:
      }
      // The description has no empty check, so an entry of only spaces is saved as an empty
      // string.
      String description = this.editView.getDescription();
      this.profile.desc = description.trim();
      sendModifyRequest(1);
      return;
    }
    finish();
  }
}
