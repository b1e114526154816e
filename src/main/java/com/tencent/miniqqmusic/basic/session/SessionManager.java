/*
 * Keeps one process-wide session: getInstance lazily builds the singleton, and sendRequest submits
 * a session request through HttpEngine.service. The shared SessionCallback writes the reply into
 * info, forbidden and lastUpdateTime. refreshIfExpired and reset then use that timestamp to clear
 * session state after MiniQQMusicConfig.getCacheExpiry milliseconds. init must be called with a
 * Context so SessionInfo.dispatch can reach its component helper.
 */
package com.tencent.miniqqmusic.basic.session;

import android.content.Context;
import android.os.RemoteException;

import com.tencent.miniqqmusic.basic.config.MiniQQMusicConfig;
import com.tencent.miniqqmusic.basic.config.PreferencesManager;
import com.tencent.miniqqmusic.basic.log.Logger;
import com.tencent.miniqqmusic.basic.net.HttpEngine;
import com.tencent.miniqqmusic.basic.net.ICallbackListener;
import com.tencent.miniqqmusic.basic.net.RequestMsg;
import com.tencent.miniqqmusic.basic.protocol.SessionRequest;
import com.tencent.miniqqmusic.basic.util.SystemUtil;

public class SessionManager {

    /**
     * Written by SessionCallback and cleared by both reset and release.
     */
    public static boolean forbidden = false;

    private static SessionManager instance;

    private ICallbackListener callback = new SessionCallback(this);

    public final SessionInfo info = new SessionInfo();

    /**
     * Zero means no successful reply yet, and refreshIfExpired never resets in that state.
     */
    long lastUpdateTime = 0;

    /**
     * Clears only the uin, the flag and the state; the other session fields and lastUpdateTime
     * keep their values.
     */
    public void reset() {
        forbidden = false;
        info.setUin("");
        info.state = 2;
    }

    private SessionManager() {
    }

    public static synchronized SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    /**
     * Drops the singleton so the next getInstance builds a fresh one with a default SessionInfo.
     */
    public static void release() {
        instance = null;
        forbidden = false;
    }

    public void init(Context context) {
        info.init(context);
    }

    /**
     * The operator values come from the SIM subscriber ID via SystemUtil and may be null when it
     * is unavailable.
     */
    private String buildParams() {
        SessionRequest request = new SessionRequest();
        request.setDeviceModel(SystemUtil.getDeviceModel());
        request.setOperatorCode(SystemUtil.getOperatorCode(PreferencesManager.appContext));
        request.setOperatorDigit(SystemUtil.getOperatorDigit(PreferencesManager.appContext));
        return request.build();
    }

    public void sendRequest() {
        // With no bound service the call does nothing and no callback fires.
        if (HttpEngine.service != null) {
            RequestMsg guidRequest = new RequestMsg(info.getAccount(), buildParams());
            try {
                HttpEngine.service.submitRequestNow(guidRequest, callback);
            } catch (RemoteException e) {
                Logger.error("SessionManager", e);
            } catch (Exception e) {
                Logger.error("SessionManager", e);
            }
        }

    }

    public void refreshIfExpired() {
        // Example: with an expiry of 60000 and a success 61000 ms ago, the difference exceeds the
        // limit and reset runs. lastUpdateTime is not changed, so later calls reset again until a
        // new reply arrives.
        if (lastUpdateTime > 0 && System.currentTimeMillis() - lastUpdateTime > MiniQQMusicConfig.getCacheExpiry()) {
            reset();
        }
    }
}
