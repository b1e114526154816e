/*
 * Holds the session fields that SessionCallback fills from a server reply, starting from defaults
 * read from MiniQQMusicConfig when the object is built. init must run before dispatch has any
 * effect: init creates and loads a ComponentHelper, and dispatch then hands this object to that
 * helper's update method.
 */
package com.tencent.miniqqmusic.basic.session;

import android.content.Context;

import com.tencent.miniqqmusic.basic.component.ComponentHelper;
import com.tencent.miniqqmusic.basic.config.MiniQQMusicConfig;

public class SessionInfo {

    private ComponentHelper loader;
    /**
     * Starts at 2, the same value SessionManager.reset restores; SessionCallback writes 1 or 4
     * here.
     */
    public int state = 2;
    private String account;
    /**
     * Defaults are read once, when the instance is constructed, so later config changes don't
     * reach an existing SessionInfo.
     */
    private String guid = MiniQQMusicConfig.getUserId();
    private String uin = MiniQQMusicConfig.getSessionKey();
    private String deviceId = MiniQQMusicConfig.getMusicUrl(), osVersion = MiniQQMusicConfig.getStatUrl(), appVersion = MiniQQMusicConfig
            .getSourceUrl(), userAgent = MiniQQMusicConfig.getAppName();
    private String serverIp;
    private String sessionKey;
    private String token;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getUin() {
        return uin;
    }

    public void setUin(String uin) {
        this.uin = uin;
    }

    public String getAccount() {
        return account;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public void setServerIp(String serverIp) {
        this.serverIp = serverIp;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void init(Context context) {
        loader = new ComponentHelper(context);
        loader.load();
    }

    public void dispatch() {
        // Without a prior init the loader is null and dispatch silently does nothing.
        if (loader != null) {
            loader.update(this);
        }
    }
}
