/*
 * Relays the end of a WNS logout to a LogoutListener.
 */
package com.tencent.tin.account;

import com.tencent.component.account.login.LogoutListener;
import com.tencent.wns.ipc.LogoutRequest;
import com.tencent.wns.ipc.LogoutResult;
import com.tencent.wns.ipc.RemoteLogoutCallback;

class LogoutCallback extends RemoteLogoutCallback {
    final WnsLoginAgent agent;
    final LogoutListener callback;

    LogoutCallback(WnsLoginAgent agent, LogoutListener callback) {
        this.agent = agent;
        this.callback = callback;
    }

    @Override
    public void onLogoutFinished(LogoutRequest req, LogoutResult resp) {
        if (this.callback != null)
            this.callback.onLogout();
    }
}
