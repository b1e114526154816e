package com.tencent.tin.protocol.request;

import android.text.TextUtils;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;

/**
 * Upload result struct. Each field's tag (0–14) must match between readFrom and writeTo and the
 * peer's layout.
 */
public class TinUploadPicRequest$UploadFileResponse extends JceStruct {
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
