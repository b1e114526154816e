/*
 * PublishService posts this runnable on its upload handler, 10 seconds after the queue is restored
 * and at once when the network reconnects, so the resume decision is made again at run time.
 */
package com.tencent.tin.service;

import com.tencent.component.utils.NetworkUtils;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.ResourceStrings;
import com.tencent.tin.common.util.log.Logger;

class ResumePublishTask implements Runnable {
    final PublishService service;

    ResumePublishTask(PublishService service) {
        this.service = service;
    }

    @Override
    public void run() {
        Logger.info(PublishService.TAG, "try resume publish queue");
        // Does nothing without a network. On wifi, it resumes all tasks. On mobile data, it shows
        // the dialog once, then resumes if uploadPaused is set and otherwise pauses everything
        // with the upload_pause message.
        if (NetworkUtils.isNetworkAvailable(AppContext.getApplication())) {
            if (!NetworkUtils.isWifiConnected(AppContext.getApplication()) && !service.uploadDialogShown) {
                Logger.info(PublishService.TAG, "show upload dialog");
                service.showUploadDialog();
                service.uploadDialogShown = true;
            } else if (!NetworkUtils.isWifiConnected(AppContext.getApplication()) && service.uploadDialogShown && service.uploadPaused) {
                service.taskQueue.resumeAllForce();
            } else if (!NetworkUtils.isWifiConnected(AppContext.getApplication())) {
                PublishService.getInstance().cancelTask(AppContext.getResources2().getString(ResourceStrings.upload_pause));
            } else {
                service.taskQueue.resumeAllForce();
            }
        }
    }
}
