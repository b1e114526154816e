/*
 * Location-info request that the remote host runs once the bound service is available. It forwards
 * the app id, mode and refresh flag to the remote query and routes the reply through a result
 * observer tied to this task. Both failure and timeout end with a null result posted to the
 * service's main-looper handler.
 */
package com.tencent.tin.module.photo_selector.services;

import com.tencent.tin.common.util.log.Logger;

import com.tencent.tin.module.photo_selector.network.CombineResultCallback;

class LbsInfoTask extends LbsRemoteTask
{
    final int appId;
    final CombineResultCallback callback;
    final boolean forceRefresh;
    final int mode;
    final LbsService service;

    LbsInfoTask(LbsService service, int appId, int mode, CombineResultCallback callback, boolean forceRefresh)
    {
        this.service = service;
        this.appId = appId;
        this.mode = mode;
        this.callback = callback;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public void onServiceReady(com.tencent.tin.module.photo_selector.lbs.LbsService mService)
    {
        try
        {
            // The result observer keeps this task so it can check expiry and reach the callback
            // when the reply arrives.
            mService.queryLocation(this.appId, this.mode, this.forceRefresh, new RemoteResultObserver(this));
        }
        catch (Throwable e)
        {
            Logger.e("LbsService", "exception when getLbsInfo from remote.", e);
            this.service.handler.post(new FailureCallbackRunner(this));
        }
    }

    @Override
    public void onTimeout()
    {
        Logger.i("LbsService", "getLbsInfo :" + this.appId + " mode:" + this.mode + " timeout");
        // Delivery is posted to the main-looper handler rather than run on the calling thread.
        this.service.handler.post(new TimeoutCallbackRunner(this));
    }
}
