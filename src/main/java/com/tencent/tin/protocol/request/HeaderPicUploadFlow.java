/*
 * Upload action for header-picture tasks that decodes the server reply as an UploadHeadRsp and
 * passes its url to the upload callback before the base action handles the same bytes.
 */
package com.tencent.tin.protocol.request;

import FileUpload.UploadHeadRsp;

import com.tencent.upload.common.codec.ResponseDecoder;
import com.tencent.upload.log.UploadLog;
import com.tencent.upload.uinterface.action.ImageUploadAction;
import com.tencent.upload.uinterface.data.ImageUploadTask;

class HeaderPicUploadFlow extends ImageUploadAction {

    final HeaderPicUploadTask task;

    HeaderPicUploadFlow(HeaderPicUploadTask headerPicUploadTask, ImageUploadTask mergeParent, boolean independentUpload) {
        super(mergeParent, independentUpload);
        this.task = headerPicUploadTask;
    }

    @Override
    protected void onResponse(byte[] data) {
        // The url stays null when decoding throws or yields null, and the callback is then called
        // with null.
        String url = null;
        ImageUploadTask imageUploadTask = (ImageUploadTask) this.uploadTask;
        UploadHeadRsp headRsp = null;
        // A decode failure is only logged, so a malformed reply still reaches the callback and the
        // base handler.
        try {
            headRsp = (UploadHeadRsp) ResponseDecoder.decode(UploadHeadRsp.class.getSimpleName(), data);
        } catch (Exception e) {
            UploadLog.error("FlowWrapper", e);
        }
        if (this.uploadCallback != null) {
            if (headRsp != null) {
                url = headRsp.url;
            }
            // Success is reported whenever a callback is set, whatever the decode outcome.
            this.uploadCallback.onUploadSucceed(this.uploadTask, url);
        }
        // The base handling runs after the success callback, on the unchanged byte array.
        super.onResponse(data);
    }
}
