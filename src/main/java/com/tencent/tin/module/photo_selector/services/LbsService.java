/*
 * Public entry point for location queries, kept as a process-wide singleton built from the
 * application context. Each getLbsInfo call wraps its arguments in a task and submits it to the
 * remote host. Results reach the caller's callback on the main looper. Events pushed by the remote
 * side arrive through a callback object registered with the remote service and are re-dispatched
 * to this object's observers.
 */
package com.tencent.tin.module.photo_selector.services;

import android.content.Context;
import android.os.Looper;

import com.tencent.component.annotation.Public;
import com.tencent.component.utils.thread.BaseHandler;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.module.photo_selector.lbs.LbsCallbackStub;
import com.tencent.tin.module.photo_selector.network.CombineResultCallback;

@Public
public class LbsService extends LbsServiceFun
{
    /**
     * An empty array used only as the monitor for creating the singleton.
     */
    private static final byte[] lock = new byte[0];

    private static volatile LbsService instance = null;

    Context appContext;

    BaseHandler handler = new BaseHandler(Looper.getMainLooper());

    private LbsRemoteHost remoteHost;

    private LbsCallbackStub remoteObserver = new RemoteEventObserver(this);

    @Deprecated
    public LbsService(Context context)
    {
        appContext = context.getApplicationContext();
        remoteHost = new LbsRemoteHost(appContext, remoteObserver);
    }

    @Public
    public static LbsService getInstance(Context context)
    {
        // Double-checked creation: the volatile field lets later calls skip the lock once the
        // instance is set.
        if (instance == null) synchronized (lock)
        {
            if (instance == null) instance = new LbsService(context.getApplicationContext());
        }

        return instance;
    }

    @Public
    public void getLbsInfo(int appId, int mode, boolean force, CombineResultCallback callback)
    {
        Logger.i("LbsService", "getLbsInfo :" + appId + " mode:" + mode + " force:" + force);
        remoteHost.submitTask(new LbsInfoTask(this, appId, mode, callback, force));
    }
}
