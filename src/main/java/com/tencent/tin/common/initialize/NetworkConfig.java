/*
 * Supplies the download module with app identity, account and connection settings. It reads them
 * from AppContext, the version and channel helpers, the config manager and the current APN type.
 */
package com.tencent.tin.common.initialize;

import com.tencent.component.network.module.base.config.DownloadConfig;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.AppVersion;
import com.tencent.tin.common.ChannelInfo;
import com.tencent.tin.common.DebugMode;
import com.tencent.wns.config.ApnInfo;

public class NetworkConfig implements DownloadConfig {
    @Override
    public String getPlatform() {
        return DebugMode.getPlatformName();
    }

    @Override
    public String getVersion() {
        return AppVersion.getVersionName();
    }

    @Override
    public String getExtraInfo() {
        return null;
    }

    @Override
    public String getProduct() {
        return DebugMode.getProductName();
    }

    @Override
    public String getApiVersion() {
        return ChannelInfo.getApiVersionTag();
    }

    /**
     * Parses the account uin as a number. Any failure, such as a null or non-numeric uin, leaves
     * the fallback 10000.
     */
    @Override
    public long getUin() {
        String uin = AppContext.getAccount().getUin();
        long uniqueUin = 10000L;
        try {
            uniqueUin = Long.parseLong(uin);
        } catch (Throwable th) {
            // ignore
        }
        return uniqueUin;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    /**
     * Read from the PhotoDownload section of the config manager, with a default of 0 here and 1
     * for the proxy value below.
     */
    @Override
    public int getKeepAlive() {
        return AppContext.getConfigManager().getInt("PhotoDownload", "KeepAlive", 0);
    }

    @Override
    public int getKeepAliveProxy() {
        return AppContext.getConfigManager().getInt("PhotoDownload", "KeepAliveProxy", 1);
    }

    /**
     * Maps the numeric APN type to an operator code: 5 gives 2, 3 gives 3, 8 gives 1, 0 gives 0,
     * and any other number gives 4. A null or non-numeric APN type keeps 0, so "abc" and "0" both
     * return 0 while "7" returns 4.
     */
    @Override
    public int getOperator() {
        int ret = 0;
        String apn = ApnInfo.getApnType();
        if (apn != null) {
            try {
                switch (Integer.parseInt(apn)) {
                    case 5:
                        ret = 2;
                        break;
                    case 3:
                        ret = 3;
                        break;
                    case 8:
                        ret = 1;
                        break;
                    case 0:
                        ret = 0;
                        break;
                    default:
                        ret = 4;
                        break;
                }
            } catch (NumberFormatException e) {
                // ignore
            }
        }
        return ret;
    }

    @Override
    public int getExtraFlag() {
        return 0;
    }

}
