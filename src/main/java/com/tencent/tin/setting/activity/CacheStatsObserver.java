/*
 * Receives package size statistics and logs each size bucket in readable form. It then posts the
 * combined internal and external cache size, as one formatted string, under event id 0 on the
 * "SettingActivity" source.
 */
package com.tencent.tin.setting.activity;

import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageStats;
import android.text.format.Formatter;

import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.EventSource;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.log.Logger;

final class CacheStatsObserver extends IPackageStatsObserver.Stub {

    @Override
    public void onGetStatsCompleted(PackageStats pStats, boolean succeeded) {
        // Logs the cache, external cache, data, external data and code sizes, each passed through
        // Formatter.formatFileSize.
        Logger.info("SettingActivity", "缓存大小=" + Formatter.formatFileSize(AppContext.getApplication(), pStats.cacheSize)
                + "\nExtra缓存大小=" + Formatter.formatFileSize(AppContext.getApplication(), pStats.externalCacheSize)
                + "\n数据大小=" + Formatter.formatFileSize(AppContext.getApplication(), pStats.dataSize)
                + "\nExtra数据大小=" + Formatter.formatFileSize(AppContext.getApplication(), pStats.externalDataSize)
                + "\n程序大小="
                + Formatter.formatFileSize(AppContext.getApplication(), pStats.codeSize));
        // Both caches are added in bytes before formatting, so 1,000,000 plus 500,000 gives one
        // string for 1,500,000 bytes rather than two strings.
        String cacheSize = Formatter.formatFileSize(AppContext.getApplication(), pStats.cacheSize + pStats.externalCacheSize);
        EventCenter.instance.post(new EventSource("SettingActivity"), 0, Event.EventRank.NORMAL, cacheSize);
    }
}
