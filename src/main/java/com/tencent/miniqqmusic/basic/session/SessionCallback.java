/*
 * Handles the asynchronous reply to the session request sent by SessionManager.sendRequest. A
 * successful reply with a non-empty payload is parsed with SessionResponse. Its fields are copied
 * one by one into the manager's shared SessionInfo and pushed on through SessionInfo.dispatch. The
 * static forbidden flag and lastUpdateTime are then updated for later checks by SessionManager.
 * Every reply, good or bad, ends by waking the TaskDispatcher.
 */
package com.tencent.miniqqmusic.basic.session;

import com.tencent.miniqqmusic.basic.net.CallbackListenerStub;
import com.tencent.miniqqmusic.basic.net.ResponseMsg;
import com.tencent.miniqqmusic.basic.net.TaskDispatcher;
import com.tencent.miniqqmusic.basic.protocol.SessionResponse;

class SessionCallback extends CallbackListenerStub {

    final SessionManager manager;

    SessionCallback(SessionManager sessionManager) {
        super();
        manager = sessionManager;
    }

    @Override
    public void onStatusChanged(int status) {

    }

    @Override
    public void onResponse(int resCode, ResponseMsg resp) {
        if (resCode == 0) {
            byte[] response = resp.getPayload();
            if (response != null && response.length > 0) {
                SessionResponse parser = new SessionResponse();
                parser.parse(response);
                String uin = parser.getUin();
                // Only the exact uin "FORBIDDEN" sets the flag. Any other value, including null,
                // clears it, and the uin is stored into info either way.
                if (uin != null && uin.equals("FORBIDDEN")) {
                    SessionManager.forbidden = true;
                } else {
                    SessionManager.forbidden = false;
                }
                manager.info.setUin(uin);
                manager.info.setGuid(parser.getGuid());
                manager.info.setUserAgent(parser.getUserAgent());
                manager.info.setAppVersion(parser.getAppVersion());
                manager.info.setServerIp(parser.getServerIp());
                manager.info.setSessionKey(parser.getSessionKey());
                manager.info.setToken(parser.getToken());
                parser.clear();
                // Dispatch runs after all setters, so the component helper receives the complete
                // set of fields.
                manager.info.dispatch();
            }
            // Reached for any resCode 0, so an empty or null payload still sets state 1 and stamps
            // lastUpdateTime, while the previous session fields are kept.
            manager.info.state = 1;
            manager.lastUpdateTime = System.currentTimeMillis();
        } else {
            // Any nonzero resCode sets state 4 and leaves lastUpdateTime untouched, so
            // refreshIfExpired keeps measuring from the last success.
            manager.info.state = 4;
        }
        // Called on both branches, so waiting work resumes whatever the outcome.
        TaskDispatcher.getInstance().wakeUp();
    }

}
