/*
 * Owns the app's connection through the shared WNS client. init posts connect to a background
 * thread and turns power saving on; connect attaches WnsClientListener, starts the service with
 * ServiceStartCallback and restores the saved environment. Results from those listeners come back
 * through setReady and notifyEvent, and notifyEvent republishes them on NetworkEngine. It also
 * holds the push listener set that dispatchPush feeds, and forwards request tracking and status
 * queries to the client.
 */
package com.tencent.tin.wns;

import android.content.Context;

import com.tencent.base.os.Native;
import com.tencent.component.utils.ResourceToast;
import com.tencent.tin.common.R;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.wns.client.a_2;
import com.tencent.wns.client.c;

import java.util.HashSet;

public class WnsNetworkAgent implements NetworkAgent {

    /**
     * Built when the class loads; its constructor makes WnsClientManager create the client at that
     * point.
     */
    private static WnsNetworkAgent instance = new WnsNetworkAgent();

    private a_2 client;
    /**
     * HashSet: adding the same listener twice keeps one entry, and dispatch order is undefined.
     */
    private HashSet<PushListener> pushListeners = new HashSet<>();
    private boolean pending = false;
    private volatile boolean ready = false;

    private WnsNetworkAgent() {
        client = WnsClientManager.getInstance().getClient();
    }

    public static WnsNetworkAgent getInstance() {
        return instance;
    }

    /**
     * Connect runs on the "Wns_HandlerThread" thread. A native exception while posting is logged,
     * and the copy-failure string is passed to ResourceToast. Power saving is enabled in both cases, possibly
     * before connect has run.
     */
    public void init(Context context) {
        try {
            com.tencent.component.utils.d.NamedLooperThread.get("Wns_HandlerThread").post(new InitTask(this, context));
        } catch (Native.NativeException e) {
            Logger.error("WnsNetworkAgent", e.getMessage(), e);
            ResourceToast.show(context, 1, R.string.tin_copy_so_failed);
        }
        enablePowerSaving();
    }

    /**
     * One listener object per agent, so repeated connect calls hand the same observer to the
     * client.
     */
    private c clientObserver = new WnsClientListener(this);

    /**
     * The observer is added before the start request, and restoreEnvironment runs right after that
     * request whatever it returns; the start call's result is what connect returns.
     */
    public boolean connect(Context context) {
        WnsClientManager.getInstance().getClient().addObserver(clientObserver);

        boolean result = WnsClientManager.getInstance().getClient().a(new ServiceStartCallback(this));
        EnvironmentAgent.getInstance().restoreEnvironment(context);
        return result;
    }

    public void enablePowerSaving() {
        Logger.debug("WnsNetworkAgent", "wns switch to powerSavingMode:true");
        client.a(true);//使用省电模式
    }

    /**
     * Called through NetworkEngine.resumeFromPowerSaving; init calls enablePowerSaving.
     */
    public void disablePowerSaving() {
        Logger.debug("WnsNetworkAgent", "wns switch to powerSavingMode:false");
        client.a(false);//使用非省电模式
    }

    /**
     * 能否向wns发送数据
     */
    public boolean isOnline() {
        return WnsClientManager.getInstance().getClient().d();
    }

    public synchronized void setReady(boolean value) {
        this.ready = value;
    }

    /**
     * what is the event id and args its payload; ids seen here are 0 and 1 from
     * ServiceStartCallback and 11, 14, 18 and 19 from WnsClientListener.
     */
    public void notifyEvent(int what, Object... args) {
        NetworkEngine.getInstance().notify(what, args);
    }


    public void sendRequest(long requestHashCode, int appCmdId) {
        // removeRequest passes the same key with false and command id 0.
        client.a(requestHashCode, true, appCmdId);
    }

    public void removeRequest(long requestHashCode) {
        client.a(requestHashCode, false, 0);
    }

    public void addPushListener(PushListener listener) {
        pushListeners.add(listener);
    }

    public void removePushListener(PushListener listener) {
        pushListeners.remove(listener);
    }

    /**
     * Runs on the caller's thread with no locking; a listener that adds or removes listeners
     * inside onPush makes the HashSet iterator throw ConcurrentModificationException.
     */
    public void dispatchPush(long appCmdId, byte[] data) {
        Logger.debug("WnsNetworkAgent", "push listener num:" + pushListeners.size());
        for (PushListener listener : pushListeners) {
            // The set can hold a single null entry, which is skipped here.
            if (listener != null) {
                listener.onPush(appCmdId, data);
            }
        }
    }

    public boolean isConnected() {
        return client.e();
    }
}
