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

/**
 * Builds and submits one picture upload. When a parent request with a built task exists, starting
 * this request points that parent task's progress listener at this one.
 */
public class TinUploadPicRequest extends TinUploadRequest {
    private int preUpload;
    private TinUploadPicRequest parentRequest;
    public HashMap<String, String> externalMapExt = null;
    private int albumTypeId;
    private final int uploadScene;
    private final UploadImageObject imageObject;
    private final String albumId;
    private final int uploadFlag;
    private final int batchUploadNum;
    private final int curUpload;
    private final long batchIdValue;
    private final boolean waterType;
    private long exifTime;
    final long uploadTime;
    final String clientFakeKey;
    long batchId;
    String filePath;
    ImageUploadTask uploadTask;
    com.tencent.upload.uinterface.m uploadCallback;
    private boolean autoRotate;
    /**
     * Told of the upload's progress and end (pre-uploads).
     */
    TaskCallback taskCallback;

    /**
     * Writes the capture time under "Exif_Time" in the pattern "yyyy:MM:dd HH:mm:ss", in the
     * device's default time zone. An exifTime of 0 sends an empty string instead. stExtendInfo
     * must already be non-null.
     */
    private void addExifTime(ImageUploadTask imagetask) {
        SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss");
        String s = "";
        if (exifTime != 0L)
            s = simpledateformat.format(new Date(exifTime));
        imagetask.stExtendInfo.mapParams.put("Exif_Time", s);
    }

    private final ImageUploadTask buildUploadTask(byte vLoginData[], byte vLoginKey[], byte b2Gt[]) {
        ImageUploadTask imagetask;
        imagetask = new PicUploadTask(this, false, imageObject.g());
        imagetask.flowId = makeFlowId(flowSeed, imageObject.g());
        imagetask.iUin = AppContext.getAccount().getUid();
        imagetask.sRefer = "weget";
        imagetask.iLoginType = 5;
        imagetask.vLoginData = vLoginData;
        imagetask.vLoginKey = vLoginKey;
        imagetask.b2Gt = b2Gt;
        imagetask.uploadFilePath = imageObject.g();
        imagetask.md5 = imageObject.h();
        imagetask.sPicTitle = "";
        imagetask.sPicDesc = imageObject.a();
        // The description is cut to its first 8000 bytes.
        if (imagetask.sPicDesc != null) {
            // The length is counted in bytes of the platform default charset, not in characters.
            byte descBytes[] = imagetask.sPicDesc.getBytes();
            if (descBytes != null && descBytes.length > 8000) {
                byte truncated[] = new byte[8000];
                System.arraycopy(descBytes, 0, truncated, 0, 8000);
                imagetask.sPicDesc = new String(truncated);
            }
        }
        imagetask.sAlbumName = "";
        imagetask.iBitmap = 0;
        imagetask.iUploadType = 31;
        int i;
        // Any positive batch size marks the picture as part of a batch (1); otherwise 0.
        if (batchUploadNum > 0)
            i = 1;
        else
            i = 0;
        imagetask.iUpPicType = i;
        imagetask.iBatchID = batchIdValue;
        imagetask.autoRotate = autoRotate;
        imagetask.bWaterType = waterType;
        imagetask.stExternalMapExt = externalMapExt;
        imagetask.iUploadTime = uploadTime;
        imagetask.clientFakeKey = clientFakeKey;
        imagetask.preupload = preUpload;
        Logger.debug("TinUploadPicRequest", (new StringBuilder()).append("mPreUpload = ").append(preUpload).append(" flowId:").append(imagetask.flowId).toString());
        // Scenes 1, 3 and 4 upload unsynced, with an empty album id and album type 7. Other scenes
        // sync. There, only a non-empty albumId selects albumTypeId; otherwise the type is 1 and
        // sAlbumID stays unset.
        if (uploadScene == 4 || uploadScene == 1 || uploadScene == 3) {
            imagetask.iSync = 0;
            imagetask.sAlbumID = "";
            imagetask.iAlbumTypeID = 7;
        } else {
            imagetask.iSync = 1;
            if (TextUtils.isEmpty(albumId)) {
                imagetask.iAlbumTypeID = 1;
            } else {
                imagetask.iAlbumTypeID = albumTypeId;
                imagetask.sAlbumID = albumId;
            }
        }
        // Scene 2 and any unlisted scene leave iDistinctUse at its default.
        if (uploadScene == 0)
            imagetask.iDistinctUse = 11301;
        else if (uploadScene == 1)
            imagetask.iDistinctUse = 11302;
        else if (uploadScene == 4 || uploadScene == 3)
            imagetask.iDistinctUse = 11303;
        MultiPicInfo multipicinfo = new MultiPicInfo();
        multipicinfo.iBatUploadNum = batchUploadNum;
        multipicinfo.iCurUpload = curUpload;
        imagetask.mutliPicInfo = multipicinfo;
        // stExtendInfo is recreated only inside the try. If opening the EXIF reader throws, the
        // task goes out with no extend info and no Exif_Time.
        imagetask.stExtendInfo = null;
        // An EXIF failure is only logged, and the task is still returned and submitted.
        try {
            FileExifInterface fileexifinterface = new FileExifInterface(imagetask.uploadFilePath);
            ExifUtils.readExifMap(fileexifinterface);
            if (imagetask.stExtendInfo == null)
                imagetask.stExtendInfo = new PicExtendInfo();
            addExifTime(imagetask);
            if (ExifUtils.isStoryCamera(fileexifinterface))
                imagetask.reportRefer = "water";
        } catch (Exception exception) {
            Logger.error("ShowOnDevice", "read pic exif error");
        }
        imagetask.uploadTaskCallback = uploadCallback;
        return imagetask;
    }

    @Override
    public void startUpload(byte vLoginData[], byte vLoginKey[], byte b2Gt[]) {
        Logger.debug("TinUploadPicRequest", "upload.");
        if(parentRequest != null && parentRequest.uploadTask != null) {
            parentRequest.uploadTask.progressListener = new PicUploadProgressListener(this);
        }
        uploadTask = buildUploadTask(vLoginData, vLoginKey, b2Gt);
        submitTask(uploadTask);
    }

    /**
     * Stays false until startUpload has built a task.
     */
    @Override
    public boolean canStart()
    {
        return uploadTask != null ? l.a().a(uploadTask) : false;
    }


    /**
     * exif is unboxed into exifTime, so a null exif throws here.
     */
    public TinUploadPicRequest(int scene, UploadImageObject uploadimageobject, String album, int albumType, int flag, int batchNum, int current, long batchIdVal, 
            boolean water, long time, String fakeKey, int seed, String refer, 
            String state, Long exif, HashMap<String, String> hashmap) {
        preUpload = 0;
        uploadScene = scene;
        imageObject = uploadimageobject;
        filePath = uploadimageobject.g();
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
        externalMapExt = hashmap;
    }

    public TinUploadPicRequest(int scene, UploadImageObject uploadimageobject, String album
    		, int flag, int batchNum, int current, long batchIdVal, boolean water, long time, String fakeKey, int seed
    		, int preUploadFlag
    		, TinUploadPicRequest tinuploadpicrequest, String refer, String state, Long exif) {
        // Fixes the album type at 1.
        this(scene, uploadimageobject, album, 1, flag, batchNum, current, batchIdVal, water, time, fakeKey, seed, preUploadFlag, tinuploadpicrequest, refer, state, exif);
    }

    public TinUploadPicRequest(int scene, UploadImageObject uploadimageobject,
                               String album, int albumType, int flag, int batchNum, int current, long batchIdVal, 
            boolean water, long time, String fakeKey, int seed
            , int preUploadFlag, TinUploadPicRequest tinuploadpicrequest, 
            String refer, String state, Long exif) {
        // Delegates with no external map, then sets the preupload flag and parent, which the full
        // constructor leaves at defaults.
        this(scene, uploadimageobject, album, albumType, flag, batchNum, current, batchIdVal, water, time, fakeKey, seed, refer, state, exif, ((HashMap<String, String>) (null)));
        preUpload = preUploadFlag;
        parentRequest = tinuploadpicrequest;
    }

    {
        // This block runs before every constructor body, so constructor assignments override these
        // defaults. batchId starts at -1.
        preUpload = 0;
        albumTypeId = 1;
        batchId = -1L;
        filePath = "";
        uploadCallback = new PicUploadListener(this);
        autoRotate = true;
    }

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
        this.callback = null;
    }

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
        public void display(StringBuilder stringbuilder, int i) {
            JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
            jcedisplayer.display(url, "appid");
            jcedisplayer.display(albumId, "albumId");
            jcedisplayer.display(photoId, "photoId");
            jcedisplayer.display(slocId, "slocId");
            jcedisplayer.display(width, "width");
            jcedisplayer.display(height, "height");
            jcedisplayer.display(oPhotoId, "oPhotoId");
            jcedisplayer.display(owidth, "owidth");
            jcedisplayer.display(oheight, "oheight");
            jcedisplayer.display(picType, "picType");
            jcedisplayer.display(clientFakeKey, "clientFakeKey");
            jcedisplayer.display(uploadTime, "uploadTime");
            jcedisplayer.display(originUploadUrl, "originUploadUrl");
            jcedisplayer.display(waterMarkTemplateId, "waterMarkPoiName");
            jcedisplayer.display(waterMarkPoiName, "waterMarkPoiName");
            jcedisplayer.display(mapWaterMarkHashMap, "mapWaterMarkHashMap");
        }
    
        @Override
        public void readFrom(JceInputStream jceinputstream) {
            // Every tag is optional, so a missing tag keeps the field's current value.
            url = jceinputstream.read(url, 0, false);
            albumId = jceinputstream.read(albumId, 1, false);
            photoId = jceinputstream.read(photoId, 2, false);
            slocId = jceinputstream.read(slocId, 3, false);
            width = jceinputstream.read(width, 4, false);
            height = jceinputstream.read(height, 5, false);
            oPhotoId = jceinputstream.read(oPhotoId, 6, false);
            owidth = jceinputstream.read(owidth, 7, false);
            oheight = jceinputstream.read(oheight, 8, false);
            picType = jceinputstream.read(picType, 9, false);
            clientFakeKey = jceinputstream.read(clientFakeKey, 10, false);
            uploadTime = jceinputstream.read(uploadTime, 11, false);
            originUploadUrl = jceinputstream.read(originUploadUrl, 12, false);
            waterMarkTemplateId = jceinputstream.read(waterMarkTemplateId, 13, false);
            waterMarkPoiName = jceinputstream.read(waterMarkPoiName, 14, false);
            // The watermark map has no tag and is always cleared on read.
            mapWaterMarkHashMap = null;
        }

        @Override
        public void writeTo(JceOutputStream jceoutputstream) {        
            // Tags 6, 10 and 12–14 turn null or empty strings into "". Tags 0–3 are passed on without
            // that substitution. The watermark map is never written.
            jceoutputstream.write(url, 0);
            jceoutputstream.write(albumId, 1);
            jceoutputstream.write(photoId, 2);
            jceoutputstream.write(slocId, 3);
            jceoutputstream.write(width, 4);
            jceoutputstream.write(height, 5);
            jceoutputstream.write(TextUtils.isEmpty(oPhotoId) ? "" : oPhotoId,6);
            jceoutputstream.write(owidth, 7);
            jceoutputstream.write(oheight, 8);
            jceoutputstream.write(picType, 9);
            jceoutputstream.write(TextUtils.isEmpty(clientFakeKey) ? "" : clientFakeKey,10);
            jceoutputstream.write(uploadTime, 11);
            jceoutputstream.write(TextUtils.isEmpty(originUploadUrl) ? "" : originUploadUrl,12);
            jceoutputstream.write(TextUtils.isEmpty(waterMarkTemplateId) ? "" : waterMarkTemplateId,13);
            jceoutputstream.write(TextUtils.isEmpty(waterMarkPoiName) ? "" : waterMarkPoiName,14);
        }
    }
}
