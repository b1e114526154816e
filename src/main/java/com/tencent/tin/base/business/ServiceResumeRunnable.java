/*
 * A Runnable whose run only writes an info log line under the TinBusinessService tag.
 */
package com.tencent.tin.base.business;

import com.tencent.tin.common.util.log.Logger;

class ServiceResumeRunnable implements Runnable{

    final TinBusinessService service;

    ServiceResumeRunnable(TinBusinessService service){
        this.service = service;
    }

    @Override
    public void run() {
        Logger.info("TinBusinessService", "try resume publish queue");
    }
}
