/*
 * Lets the signed-in user edit their nickname and description and pick a new avatar. onCreate
 * restores any pending camera file path, builds the ProfileEditView and fills it from the cached
 * ProfileHolder profile. It then registers for events on two sources: a per-user edit key that
 * reports the outcome of a save, and a "PROFILE"+uid key that delivers fetched profile data. Each
 * onResume sends a network-only GetProfile request, and its result replaces mProfile and
 * re-renders the view. A new avatar goes from the camera or the album into PhotoCropActivity;
 * saving builds an EditProfileRequest listing the changed fields and submits it to the Outbox
 * under the edit key.
 */
package com.tencent.tin.module.module_profile.profile.controller;

import QUALEBEX.ModifyProfileReq;
import QUALEBEX.Profile;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.tencent.component.cache.CacheCleaner;
import com.tencent.component.network.utils.NetworkUtils;
import com.tencent.component.utils.LogUtil;
import com.tencent.component.utils.StorageUtils;
import com.tencent.component.utils.ToastUtil;
import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.EventSource;
import com.tencent.tin.base.business.task.TinTask;
import com.tencent.tin.base.ui.TinBaseActivity;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.module.module_profile.profile.callback.ProfileEditViewApi;
import com.tencent.tin.module.module_profile.profile.decoder.ProfileDecoder;
import com.tencent.tin.module.module_profile.profile.request.EditProfileRequest;
import com.tencent.tin.module.module_profile.profile.request.GetProfileRequest;
import com.tencent.tin.module.module_profile.profile.view.ProfileEditView;
import com.tencent.tin.outbox.Outbox;
import com.tencent.tin.protocol.request.TinNetworkRequest;
import com.tencent.tin.protocol.request.outbox.TinRequestSession;
import com.tencent.tin.proxy.photo_selector.PhotoSelectorConstants;
import com.tencent.tin.proxy.photo_selector.PhotoSelectorProxyInterface;
import com.tencent.tin.proxy.photo_selector.TinLocalImageInfo;
import com.tencent.tin.service.BusinessData;
import com.tencent.tin.service.TinListService;
import com.tencent.tin.service.profile.ProfileCacheData;
import com.tencent.tin.service.profile.ProfileHolder;
import com.tencent.tin.widget.ActionSheetDialog;
import com.tencent.wns.util.ProtocolUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ProfileEditActivity extends TinBaseActivity
{

    /**
     * Replaced by a new dialog each time showPhotoChoiceDialog runs.
     */
    ActionSheetDialog mActionSheetDialog;

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // Order matters: loadProfile renders into mProfileView, so initView must run first, and
        // requestProfile reads mProfile.uid, which loadProfile sets.
        restoreState(bundle);
        initView();
        bindListeners();
        loadProfile();
        requestProfile();
    }

    private void restoreState(Bundle bundle)
    {
        // Recovers the camera output path saved by onSaveInstanceState, so a capture result that
        // arrives after the activity was recreated can still find its file.
        if ((bundle != null) && (bundle.containsKey("TEMP_PATH")))
        {
            mTempPhotoPath = bundle.getString("TEMP_PATH");
        }
    }

    private void initView()
    {
        // The view is both a ProfileEditViewApi, which is the field's type, and a View, hence the
        // cast for setContentView.
        this.mProfileView = new ProfileEditView(this);
        setContentView((View) this.mProfileView);
    }

    private void bindListeners()
    {
        this.mProfileView.setSaveButtonClickListener(new ProfileEditFinishListener(this));
        this.mProfileView.setChangeAvatarClickListener(new ProfileChangeAvatarListener(this));
        this.mProfileView.setAvatarImageClickListener(new ProfileAvatarImageListener(this));
        this.mProfileView.setBackButtonClickListener(new ProfileBackListener(this));
    }

    private void loadProfile()
    {
        // The uid is set on the fresh Profile first; if ProfileHolder holds a profile, that same
        // object then replaces mProfile, so later writes to mProfile fields also land in the
        // holder.
        this.mProfile.uid = AppContext.getAccount().getUid();
        ProfileHolder.getInstance();
        if (ProfileHolder.profile != null)
        {
            ProfileHolder.getInstance();
            this.mProfile = ProfileHolder.profile;
            // Missing nickname or logo fall back to the account's values, so the view gets those
            // instead of nulls.
            if (this.mProfile.nickname == null)
            {
                this.mProfile.nickname = AppContext.getAccount().getNickname();
            }
            if (this.mProfile.logo == null)
            {
                this.mProfile.logo = AppContext.getAccount().getLogo();
            }
        }
        // Renders whichever profile ends up in mProfile.
        requestLogin();
    }

    @Override
    public void onBackPressed()
    {
        finish();
    }

    private void requestProfile()
    {
        // For example, uid 12345 gives "EDIT_PROFILE_SOURCE_12345"; saveProfile submits under this
        // key, so save results come back to onEventMainThread.
        this.mEditSourceKey = ("EDIT_PROFILE_SOURCE_" + AppContext.getAccount().getUid());
        TinListService.getInstance().registerDecoder("GetProfile", new ProfileDecoder());
        // Only built here; fetchProfileDetail sends it on every onResume.
        this.mGetProfileRequest = new GetProfileRequest(this.mProfile.uid, null);
        registerObservers();
    }

    private void registerObservers()
    {
        // Edit source: -1 is a failed save and 0 a successful one. The profile source is observed
        // for 0 to 3, but onEventMainThread acts only on 1 and 2.
        EventCenter.instance.addUIObserver(this, this.mEditSourceKey, -1);
        EventCenter.instance.addUIObserver(this, this.mEditSourceKey, 0);
        EventCenter.instance.addUIObserver(this, new EventSource("PROFILE" + this.mProfile.uid), new int[]{0, 1, 2, 3});
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Runs on every return to the foreground, including after the camera, album or crop screen
        // closes, so the view is refreshed from the network each time.
        fetchProfileDetail();
    }

    final void showPhotoChoiceDialog()
    {
        this.mActionSheetDialog = new ActionSheetDialog(this, null);
        this.mActionSheetDialog.addButton("拍照", 0, new TakePhotoListener(this));
        this.mActionSheetDialog.addButton("本地相册", 0, new LocalAlbumListener(this));
        this.mActionSheetDialog.show();
    }

    final void takePhoto()
    {
        // The camera writes into the file cache, so without usable storage it is not launched.
        if (!StorageUtils.isSdCardAvailable(this))
        {
            Logger.error(ProfileEditActivity.class.getSimpleName(), "SD卡不存在或不可用，相机无法启动");
            Toast.makeText(this, "SD卡不存在或不可用，相机无法启动", Toast.LENGTH_SHORT).show();
            return;
        }
        // Cleared first, so if anything below throws, the path stays null and onPhotoCaptured
        // reports a failed save instead of cropping an old file.
        mTempPhotoPath = null;
        try
        {
            // A random UUID name gives each capture its own file in the file cache.
            String photoPath = CacheCleaner.getFileCache(this).getPath(UUID.randomUUID().toString(), true);
            File file = new File(photoPath);
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            // "output" is the MediaStore extra-output key, so the camera writes the full image to
            // this file rather than returning it in the result intent.
            intent.putExtra("output", Uri.fromFile(file));
            mTempPhotoPath = photoPath;
            Log.i(TAG2, "photo path:" + mTempPhotoPath);
            // Request code 2 routes the result to onPhotoCaptured.
            startActivityForResult(intent, 2);
            return;
        }
        catch (Exception e)
        {
            Logger.error(ProfileEditActivity.class.getSimpleName(), "拍照失败");
            Toast.makeText(this, "拍照失败", Toast.LENGTH_SHORT).show();
        }
    }

    final void pickLocalPhoto()
    {
        Bundle bundle = new Bundle();
        bundle.putInt(PhotoSelectorConstants.INPUT_MAX, 1);
        // At most one image may be picked; request code 3 routes the result to
        // getComponentClassName.
        bundle.putInt(PhotoSelectorConstants.INPUT_MODE, 3);
        PhotoSelectorProxyInterface.getInstance().openSelector(this, bundle, 3);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        // resultCode 0 is RESULT_CANCELED, so cancelled picks and captures are ignored. Code 4,
        // the crop result, has no case here and only reaches super.
        switch (requestCode)
        {
        case 3:
            if ((intent != null) && (resultCode != 0))
            {
                getComponentClassName(intent);
            }
            break;
        case 2:
            if (resultCode != 0)
            {
                onPhotoCaptured();
            }
            break;
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    private void getComponentClassName(Intent intent)
    {
        if (intent == null)
        {
            return;
        }
        ArrayList images = intent.getParcelableArrayListExtra(PhotoSelectorConstants.OUTPUT_IMAGES);
        // Only the first selected image is used; an empty list gives a null path and nothing
        // happens.
        String path = images.isEmpty() ? null : ((TinLocalImageInfo)images.get(0)).getPath();
        if (!TextUtils.isEmpty(path))
        {
            File file = new File(path);
            if (file.exists())
            {
                cropPhoto(Uri.fromFile(file));
            }
        }
    }

    private void onPhotoCaptured()
    {
        // The path may come from this instance or from a restored bundle; if it is set but the
        // file is gone, the method returns silently.
        if (mTempPhotoPath != null)
        {
            File file = new File(mTempPhotoPath);
            if ((file != null) && (file.exists()))
            {
                cropPhoto(Uri.fromFile(file));
            }
        }
        else
        {
            Logger.error(TAG2, "mTmpPhotoPath null");
            ToastUtil.show(this, "拍照保存失败");
        }
    }

    private void cropPhoto(Uri uri)
    {
        if (uri != null)
        {
            startCrop(uri);
        }
    }

    private void startCrop(Uri uri)
    {
        // Sends the image to PhotoCropActivity with crop type 769 under request code 4. CLEAR_TOP
        // reuses a PhotoCropActivity already in the task instead of stacking a second one.
        Intent intent = new Intent(this, PhotoCropActivity.class);
        intent.setData(uri);
        intent.putExtra("key_crop_type", 769);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, 4);
    }

    protected void requestLogin()
    {
        // Pushes mProfile into the view; called on load and after each network result.
        if (this.mProfile == null)
        {
            LogUtil.debug("renderUserInfoData", "mProfile is null!");
            return;
        }
        LogUtil.debug("renderUserInfoData", "mProfile is NOT null!");
        this.mProfileView.setPersonInfo(this.mProfile);
    }

    @Override
    public void onEventMainThread(Event event)
    {
        super.onEventMainThread(event);
        // On success (0), nickname and description are copied into the cached ProfileHolder
        // profile, the account nickname is updated only if it changed, and the screen closes. On
        // failure (-1), it stays open so the user can retry.
        if (event.source.getName().equals(this.mEditSourceKey))
        {
            switch (event.what)
            {
            case 0:
                Logger.info(TAG2, "ModifyProfile succeed!");
                ToastUtil.show(this, "修改成功");
                ProfileHolder.getInstance();
                if (ProfileHolder.profile != null)
                {
                    ProfileHolder.getInstance();
                    ProfileHolder.profile.nickname = this.mProfile.nickname;
                    ProfileHolder.getInstance();
                    ProfileHolder.profile.desc = this.mProfile.desc;
                }
                if (this.mProfileView.isNicknameChanged())
                {
                    AppContext.getAccount().setNickname(this.mProfile.nickname);
                }
                finish();
                break;
            case -1:
                Logger.error(TAG2, "ModifyProfile failed!");
                ToastUtil.show(this, "操作失败");
                break;
            }
        }
        else if (event.source.getName().equals("PROFILE" + this.mProfile.uid))
        {
            switch (event.what)
            {
            case 1:
                handleFirstPageFromDb(event);
                break;
            case 2:
                handleFirstPageFromNet(event);
                break;
            }
        }
    }

    private void handleFirstPageFromDb(Event event)
    {
        // Replaces mProfile but does not call requestLogin, so the view changes only when the
        // network result arrives.
        LogUtil.info(TAG2, "GET_FIRST_PAGE_FROM_DB");
        ArrayList businessDatasFromDb = (ArrayList)event.params;
        if (businessDatasFromDb != null && businessDatasFromDb.size() > 0)
        {
            for (BusinessData next : (ArrayList<BusinessData>)businessDatasFromDb)
            {
                // Only records whose prime key has this prefix are decoded; if several match, the
                // last one wins.
                if (next.getPrimeKey().startsWith("KEY_PROFILE_INFO_"))
                {
                    this.mProfile = ProtocolUtil.decode(Profile.class, next.getBinaryData());
                }
            }
        }
    }

    private void handleFirstPageFromNet(Event event)
    {
        LogUtil.info(TAG2, "GET_FIRST_PAGE_FROM_NET");
        ArrayList businessDatasFromNet = (ArrayList)event.params;
        if (businessDatasFromNet != null && businessDatasFromNet.size() > 0)
        {
            for (BusinessData next : (ArrayList<BusinessData>)businessDatasFromNet)
            {
                if (next.getPrimeKey().startsWith("KEY_PROFILE_INFO_"))
                {
                    this.mProfile = ProtocolUtil.decode(Profile.class, next.getBinaryData());
                }
            }
        }
        requestLogin();
    }

    private void fetchProfileDetail()
    {
        Logger.info(TAG2, "getProfileDetail");
        // Network-only policy; the source name matches the second branch of onEventMainThread, so
        // the result reaches handleFirstPageFromNet.
        TinListService.getInstance().sendRequest(this.mGetProfileRequest, TinListService.ERefreshPolicy.EnumGetNetworkOnly, "PROFILE" + this.mProfile.uid);
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle)
    {
        super.onSaveInstanceState(bundle);
        // Keeps the camera output path across process death while the camera app is in front.
        bundle.putString("TEMP_PATH", mTempPhotoPath);
    }

    final void saveProfile()
    {
        // The save is refused up front when offline, rather than queued.
        if (!NetworkUtils.isNetworkAvailable(AppContext.getApplication()))
        {
            ToastUtil.show(this, "当前网络不可用，无法保存修改");
            return;
        }
        ProfileCacheData personInfo = this.mProfileView.getPersonInfo();
        EditProfileRequest request = new EditProfileRequest(this.mProfile);
        // Field 0 is the nickname and field 1 the description; only changed fields are added to
        // the request's field list.
        if (this.mProfileView.isNicknameChanged())
        {
            this.mProfile.nickname = personInfo.profileRsp.profile.nickname;
            // A nickname that is empty after trimming aborts the whole save, including any
            // description change.
            if (this.mProfile.nickname.trim().length() < 1)
            {
                Toast.makeText(this, "昵称不能为空，请输入!", Toast.LENGTH_SHORT).show();
                return;
            }
            ((ModifyProfileReq)request.requestBody).field.add(Integer.valueOf(0));
            Map<Integer, String> reportData = new HashMap<>();
            reportData.put(0, "503");
            reportData.put(1, "107");
            request.setReportData(reportData);
        }
        if (this.mProfileView.isDescChanged())
        {
            this.mProfile.desc = personInfo.profileRsp.profile.desc;
            ((ModifyProfileReq)request.requestBody).field.add(Integer.valueOf(1));
            Map reportData2 = new HashMap();
            reportData2.put(0, "503");
            reportData2.put(1, "107");
        }
        // The task carries the write operation name and the profile; the session key is
        // mEditSourceKey, so its outcome arrives as events 0 or -1 on that source.
        TinTask task = new TinTask(request, null, null, 0);
        task.putExtra("write_op", "COMMON_EDIT_PROFILE");
        task.putExtra("write_parameter", this.mProfile);
        Outbox.getInstance().submit(new TinRequestSession(this.mEditSourceKey, task, request.getCmd()));
    }

    /**
     * Static, so the value is shared by every instance and outlives a recreated activity within
     * the same process; onSaveInstanceState covers a restarted process.
     */
    private static String mTempPhotoPath;
    private TinNetworkRequest mGetProfileRequest;
    private String mEditSourceKey;
    private ProfileEditViewApi mProfileView;
    /**
     * Starts as an empty Profile so loadProfile can set the uid before any cached profile is
     * known.
     */
    private Profile mProfile = new Profile();

    static final String TAG2 = ProfileEditActivity.class.getSimpleName();
}
