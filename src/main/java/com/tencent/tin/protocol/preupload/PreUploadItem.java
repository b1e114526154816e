/*
 * Holds one image queued for pre-upload: the owning manager, its progress state, the request once
 * dispatched, and a hash of its path. The constructor creates the UploadTaskListener that later
 * updates this item's state.
 */
package com.tencent.tin.protocol.preupload;

import com.tencent.tin.base.business.task.TaskCallback;
import com.tencent.tin.protocol.request.TinUploadPicRequest;
import com.tencent.upload.model.LocalImageInfo;

class PreUploadItem {
    final PreUploadManager manager;
    // 0 = waiting, 1 = uploading, 2 = succeeded, 3 = failed
    int state;
    TaskCallback task;
    LocalImageInfo image;
    TinUploadPicRequest request;
    int hash;

    public PreUploadItem(PreUploadManager manager, LocalImageInfo image) {
        this.manager = manager;
        this.state = 0;
        this.task = new UploadTaskListener(this);
        this.image = image;
        this.hash = this.image.getPath().hashCode();
    }

}
