/*
 * Lazily creates and holds the one WNS client that EnvironmentAgent and WnsNetworkAgent share,
 * with double-checked locking for both the manager and the client. The client is built on first
 * use from a fixed numeric id plus the app's version name, version code and API version tag.
 */
package com.tencent.tin.wns;

import com.tencent.tin.common.AppVersion;
import com.tencent.tin.common.ChannelInfo;
import com.tencent.wns.client.a_2;
import com.tencent.wns.data.Client;

public class WnsClientManager {

    private a_2 client;
    private static WnsClientManager instance;

    public static WnsClientManager getInstance() {
        if (instance == null) {
            synchronized (WnsClientManager.class) {
                if (instance == null) {
                    instance = new WnsClientManager();
                }
            }
        }
        return instance;
    }

    /**
     * Once created, the same client is returned to every caller, so settings that different agents
     * apply land on one object.
     */
    public a_2 getClient() {
        if (client == null) {
            synchronized(this) {
                if (client == null) {
                    Client param = new Client();
                    param.a(1000273);
                    param.d(AppVersion.getVersionName());
                    param.b(AppVersion.getVersionCode());
                    param.b(ChannelInfo.getApiVersionTag());
                    client = new a_2(param);
                }
            }
        }
        return client;
    }

}
