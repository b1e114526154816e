/*
 * Starts a prepared intent from the application context when run;
 * TinBusinessService.showUpgradeDialog hands it to runOffMainThread.
 */
package com.tencent.tin.base.business;

import android.content.Intent;

import com.tencent.tin.common.AppContext;

class StartActivityRunnable implements Runnable {

    final TinBusinessService service;
    final Intent intent;

    StartActivityRunnable(TinBusinessService service, Intent intent){
        this.service = service;
        this.intent = intent;
    }

    @Override
    public void run() {
        // Runs on whichever thread runOffMainThread chose, so it may be a pool thread.
        AppContext.getApplication().startActivity(intent);
    }
}
