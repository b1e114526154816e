package com.tencent.tin.notification;

import com.tencent.tin.common.AppContext;
import com.tencent.tin.notification.request.TinGetUndealCountRequest;
import com.tencent.tin.proxy.a.SignProxyInterface;
import com.tencent.tin.service.TinListService;

class RedDotPoller implements Runnable {

    final NotificationCenter owner;

    RedDotPoller(NotificationCenter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {

        if (AppContext.getAccount().hasActiveAccount() || SignProxyInterface.getInstance().isLoggedIn()) {
            TinListService.getInstance()
                .sendRequest(new TinGetUndealCountRequest(), TinListService.ERefreshPolicy.EnumGetNetworkOnly, NotificationCenter.RED_DOT_SOURCE);
        }

    }
}
