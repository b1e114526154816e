/*
 * Builds and submits the upload of one image. The constructors capture the image, album, batch and
 * scene settings, and startUpload turns them into a PicUploadTask through buildUploadTask, then
 * hands it to the base class's submitTask. The task's callback is the PicUploadListener made with
 * this request in the instance initializer. setCallback and cancel attach and detach the receivers
 * the request reports to. When a parent request is given, its task, if already built, gets a
 * listener tied to this request. UploadFileResponse is the Jce structure holding the result fields
 * of one uploaded picture.
 */
package com.tencent.tin.protocol.request;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import FileUpload.MultiPicInfo;
import FileUpload.PicExtendInfo;

import android.text.TextUtils;

import com.tencent.tin.base.business.task.TaskCallback;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.protocol.global.QueueListener;
import com.tencent.tin.common.util.ExifUtils;
import com.tencent.tin.common.util.FileExifInterface;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.upload.model.UploadImageObject;
import com.tencent.upload.uinterface.l;
import com.tencent.upload.uinterface.data.ImageUploadTask;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class TinUploadPicRequest extends TinUploadRequest {
    /**
     * Copied into every built task as its preupload value; it stays 0 unless the constructor
     * taking preUploadFlag sets it.
     */
    private int preUpload;
    /**
     * Only the constructors that take a parent set this. startUpload then attaches a progress
     * listener to the parent's uploadTask, if that task exists.
     */
    private TinUploadPicRequest parentRequest;
    /**
     * Handed to the task as stExternalMapExt; it is null unless the constructor taking a map
     * receives one.
     */
    public HashMap<String, String> externalMapExt = null;
    /**
     * Read only when the scene is not 1, 3 or 4 and albumId is non-empty.
     */
    private int albumTypeId;
    /**
     * Chooses the sync flag, the album fields and iDistinctUse in buildUploadTask.
     */
    private final int uploadScene;
    private final UploadImageObject imageObject;
    private final String albumId;
    private final int uploadFlag;
    /**
     * Any positive count marks the task as a batch upload (iUpPicType 1), and the count also goes
     * into MultiPicInfo.
     */
    private final int batchUploadNum;
    private final int curUpload;
    private final long batchIdValue;
    private final boolean waterType;
    /**
     * Capture time in milliseconds; 0 means none and is sent as an empty Exif_Time.
     */
    private long exifTime;
    final long uploadTime;
    final String clientFakeKey;
    long batchId;
    String filePath;
    /**
     * Null until startUpload builds it. canStart depends on it, and child requests read it through
     * parentRequest.
     */
    ImageUploadTask uploadTask;
    com.tencent.upload.uinterface.m uploadCallback;
    private boolean autoRotate;
    /**
     * Told of the upload's progress and end (pre-uploads).
     */
    TaskCallback taskCallback;

    /**
     * Stores the capture time under Exif_Time in the task's extend-info params, formatted in the
     * device's default time zone, so exifTime 0 stores an empty string. task.stExtendInfo must be
     * non-null, which buildUploadTask makes sure of before calling.
     */
    private void addExifTime(ImageUploadTask task) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss");
        String formatted = "";
        if (exifTime != 0L)
            formatted = dateFormat.format(new Date(exifTime));
        task.stExtendInfo.mapParams.put("Exif_Time", formatted);
    }

    /**
     * Fills a new PicUploadTask from this request's fields and the login credentials. The result
     * is what startUpload submits and what canStart checks afterwards.
     */
    private final ImageUploadTask buildUploadTask(byte vLoginData[], byte vLoginKey[], byte b2Gt[]) {
        ImageUploadTask task;
        task = new PicUploadTask(this, false, imageObject.g());
        // The id depends only on flowSeed and the image path, so the same file with the same seed
        // always gets the same id.
        task.flowId = makeFlowId(flowSeed, imageObject.g());
        task.iUin = AppContext.getAccount().getUid();
        task.sRefer = "weget";
        task.iLoginType = 5;
        task.vLoginData = vLoginData;
        task.vLoginKey = vLoginKey;
        task.b2Gt = b2Gt;
        task.uploadFilePath = imageObject.g();
        task.md5 = imageObject.h();
        task.sPicTitle = "";
        task.sPicDesc = imageObject.a();
        // The description is cut to its first 8000 bytes.
        if (task.sPicDesc != null) {
            // The length is counted in bytes of the platform default charset, not in characters;
            // for example, a 9000-byte description keeps bytes 0 to 7999.
            byte descBytes[] = task.sPicDesc.getBytes();
            if (descBytes != null && descBytes.length > 8000) {
                byte truncated[] = new byte[8000];
                System.arraycopy(descBytes, 0, truncated, 0, 8000);
                task.sPicDesc = new String(truncated);
            }
        }
        task.sAlbumName = "";
        task.iBitmap = 0;
        task.iUploadType = 31;
        int i;
        // For example, batchUploadNum 3 gives iUpPicType 1, while 0 or a negative count gives 0.
        if (batchUploadNum > 0)
            i = 1;
        else
            i = 0;
        task.iUpPicType = i;
        task.iBatchID = batchIdValue;
        task.autoRotate = autoRotate;
        task.bWaterType = waterType;
        task.stExternalMapExt = externalMapExt;
        task.iUploadTime = uploadTime;
        task.clientFakeKey = clientFakeKey;
        task.preupload = preUpload;
        Logger.debug("TinUploadPicRequest", (new StringBuilder()).append("mPreUpload = ").append(preUpload).append(" flowId:").append(task.flowId).toString());
        // Scenes 1, 3 and 4 upload without sync, with an empty album id and album type 7. Any
        // other scene syncs: to albumId with albumTypeId, or with album type 1 and sAlbumID left
        // as the task built it when albumId is empty.
        if (uploadScene == 4 || uploadScene == 1 || uploadScene == 3) {
            task.iSync = 0;
            task.sAlbumID = "";
            task.iAlbumTypeID = 7;
        } else {
            task.iSync = 1;
            if (TextUtils.isEmpty(albumId)) {
                task.iAlbumTypeID = 1;
            } else {
                task.iAlbumTypeID = albumTypeId;
                task.sAlbumID = albumId;
            }
        }
        // Scene 0 maps to 11301, scene 1 to 11302, and scenes 3 and 4 to 11303; any other scene
        // leaves iDistinctUse as the task built it.
        if (uploadScene == 0)
            task.iDistinctUse = 11301;
        else if (uploadScene == 1)
            task.iDistinctUse = 11302;
        else if (uploadScene == 4 || uploadScene == 3)
            task.iDistinctUse = 11303;
        MultiPicInfo multiPicInfo = new MultiPicInfo();
        multiPicInfo.iBatUploadNum = batchUploadNum;
        multiPicInfo.iCurUpload = curUpload;
        task.mutliPicInfo = multiPicInfo;
        // Cleared so that extend info exists only once the exif reading has got that far. If a
        // call in the try throws before the PicExtendInfo is made, stExtendInfo stays null and no
        // Exif_Time is stored.
        task.stExtendInfo = null;
        try {
            FileExifInterface exifInterface = new FileExifInterface(task.uploadFilePath);
            ExifUtils.readExifMap(exifInterface);
            if (task.stExtendInfo == null)
                task.stExtendInfo = new PicExtendInfo();
            addExifTime(task);
            // When ExifUtils.isStoryCamera returns true, reportRefer becomes "water".
            if (ExifUtils.isStoryCamera(exifInterface))
                task.reportRefer = "water";
        } catch (Exception e) {
            Logger.error("ShowOnDevice", "read pic exif error");
        }
        // This is the PicUploadListener from the instance initializer, so every task this request
        // builds reports to the same listener.
        task.uploadTaskCallback = uploadCallback;
        return task;
    }

    @Override
    public void startUpload(byte vLoginData[], byte vLoginKey[], byte b2Gt[]) {
        Logger.debug("TinUploadPicRequest", "upload.");
        // This runs before this request's own task is built, and it has an effect only if the
        // parent has already built its task.
        if(parentRequest != null && parentRequest.uploadTask != null) {
            parentRequest.uploadTask.progressListener = new PicUploadProgressListener(this);
        }
        uploadTask = buildUploadTask(vLoginData, vLoginKey, b2Gt);
        // submitTask may fail the task through its callback instead of handing it on, for example
        // when the user is not logged in or a parameter check fails.
        submitTask(uploadTask);
    }

    @Override
    public boolean canStart()
    {
        // Returns false until startUpload has built a task; after that, the answer is whatever
        // l.a().a gives for that task.
        return uploadTask != null ? l.a().a(uploadTask) : false;
    }


    /**
     * The main constructor. exif must be non-null, because it is unboxed into the long exifTime.
     * albumTypeId and filePath replace the instance-initializer defaults, while preUpload stays 0
     * and no parent is set.
     */
    public TinUploadPicRequest(int scene, UploadImageObject image, String album, int albumType, int flag, int batchNum, int current, long batchIdVal, 
            boolean water, long time, String fakeKey, int seed, String refer, 
            String state, Long exif, HashMap<String, String> externalMap) {
        preUpload = 0;
        uploadScene = scene;
        imageObject = image;
        filePath = image.g();
        albumId = album;
        albumTypeId = albumType;
        uploadFlag = flag;
        batchUploadNum = batchNum;
        curUpload = current;
        batchIdValue = batchIdVal;
        waterType = water;
        autoRotate = true;
        exifTime = exif;
        uploadTime = time;
        clientFakeKey = fakeKey;
        flowSeed = seed;
        businessRefer = refer;
        taskState = state;
        externalMapExt = externalMap;
    }

    public TinUploadPicRequest(int scene, UploadImageObject image, String album
    		, int flag, int batchNum, int current, long batchIdVal, boolean water, long time, String fakeKey, int seed
    		, int preUploadFlag
    		, TinUploadPicRequest parent, String refer, String state, Long exif) {
        // Same as the constructor below, with the album type fixed at 1.
        this(scene, image, album, 1, flag, batchNum, current, batchIdVal, water, time, fakeKey, seed, preUploadFlag, parent, refer, state, exif);
    }

    public TinUploadPicRequest(int scene, UploadImageObject image,
                               String album, int albumType, int flag, int batchNum, int current, long batchIdVal, 
            boolean water, long time, String fakeKey, int seed
            , int preUploadFlag, TinUploadPicRequest parent, 
            String refer, String state, Long exif) {
        // Delegates with a null external map, then sets the pre-upload flag and the parent, which
        // the delegate leaves at 0 and null.
        this(scene, image, album, albumType, flag, batchNum, current, batchIdVal, water, time, fakeKey, seed, refer, state, exif, ((HashMap<String, String>) (null)));
        preUpload = preUploadFlag;
        parentRequest = parent;
    }

    {
        // The instance initializer runs before each constructor body, so these defaults are partly
        // overwritten by the main constructor. It also creates the single uploadCallback that
        // every built task gets.
        preUpload = 0;
        albumTypeId = 1;
        batchId = -1L;
        filePath = "";
        uploadCallback = new PicUploadListener(this);
        autoRotate = true;
    }

    /**
     * Stores both receivers; cancel clears them again.
     */
    public void setCallback(TaskCallback callback, QueueListener listener) {
        this.taskCallback = callback;
        this.finishCallback = listener;
    }

    /**
     * Stops reporting: whatever the upload does later reaches no one.
     */
    public void cancel() {
        this.taskCallback = null;
        this.finishCallback = null;
        // callback is the base-class receiver that callbackResponse and callbackError use, so
        // those calls become no-ops after cancel.
        this.callback = null;
    }

    /**
     * Jce struct for one uploaded picture's result. readFrom and writeTo use tags 0 to 14 in field
     * order, so both must change together when a field is added. mapWaterMarkHashMap has no tag
     * and is never written.
     */
    public static class UploadFileResponse extends JceStruct {
        public String url;
        public String albumId;
        public String photoId;
        public String slocId;
        public int width;
        public int height;
        public String oPhotoId;
        public int owidth;
        public int oheight;
        public int picType;
        public String clientFakeKey;
        public long uploadTime;
        public String originUploadUrl;
        public HashMap<String, String> mapWaterMarkHashMap;
        public String waterMarkTemplateId;
        public String waterMarkPoiName;
    
        @Override
        public void display(StringBuilder sb, int level) {
            JceDisplayer displayer = new JceDisplayer(sb, level);
            displayer.display(url, "appid");
            displayer.display(albumId, "albumId");
            displayer.display(photoId, "photoId");
            displayer.display(slocId, "slocId");
            displayer.display(width, "width");
            displayer.display(height, "height");
            displayer.display(oPhotoId, "oPhotoId");
            displayer.display(owidth, "owidth");
            displayer.display(oheight, "oheight");
            displayer.display(picType, "picType");
            displayer.display(clientFakeKey, "clientFakeKey");
            displayer.display(uploadTime, "uploadTime");
            displayer.display(originUploadUrl, "originUploadUrl");
            displayer.display(waterMarkTemplateId, "waterMarkPoiName");
            displayer.display(waterMarkPoiName, "waterMarkPoiName");
            displayer.display(mapWaterMarkHashMap, "mapWaterMarkHashMap");
        }
    
        @Override
        public void readFrom(JceInputStream in) {
            // Every field is read as optional (false), and the current value is passed as the
            // fallback for a missing tag.
            url = in.read(url, 0, false);
            albumId = in.read(albumId, 1, false);
            photoId = in.read(photoId, 2, false);
            slocId = in.read(slocId, 3, false);
            width = in.read(width, 4, false);
            height = in.read(height, 5, false);
            oPhotoId = in.read(oPhotoId, 6, false);
            owidth = in.read(owidth, 7, false);
            oheight = in.read(oheight, 8, false);
            picType = in.read(picType, 9, false);
            clientFakeKey = in.read(clientFakeKey, 10, false);
            uploadTime = in.read(uploadTime, 11, false);
            originUploadUrl = in.read(originUploadUrl, 12, false);
            waterMarkTemplateId = in.read(waterMarkTemplateId, 13, false);
            waterMarkPoiName = in.read(waterMarkPoiName, 14, false);
            // The watermark map is never taken from the stream and is set to null on every read.
            mapWaterMarkHashMap = null;
        }

        @Override
        public void writeTo(JceOutputStream out) {        
            // url, albumId, photoId and slocId are written as held, while each later string is
            // written as "" when it is null or empty.
            out.write(url, 0);
            out.write(albumId, 1);
            out.write(photoId, 2);
            out.write(slocId, 3);
            out.write(width, 4);
            out.write(height, 5);
            out.write(TextUtils.isEmpty(oPhotoId) ? "" : oPhotoId,6);
            out.write(owidth, 7);
            out.write(oheight, 8);
            out.write(picType, 9);
            out.write(TextUtils.isEmpty(clientFakeKey) ? "" : clientFakeKey,10);
            out.write(uploadTime, 11);
            out.write(TextUtils.isEmpty(originUploadUrl) ? "" : originUploadUrl,12);
            out.write(TextUtils.isEmpty(waterMarkTemplateId) ? "" : waterMarkTemplateId,13);
            out.write(TextUtils.isEmpty(waterMarkPoiName) ? "" : waterMarkPoiName,14);
        }
    }
}
