/*
 * Clears the application cache in doInBackground. After it returns, onPostExecute closes the
 * loading dialog, marks the cache as cleared in the view, shows a success toast and posts event id
 * 1 on the "CLEAR_CACHE" source.
 */
package com.tencent.tin.setting.activity;

import com.tencent.component.thread.UIAsyncTask;
import com.tencent.component.utils.ToastUtil;
import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.EventSource;
import com.tencent.tin.common.AppContext;

class ClearCacheTask extends UIAsyncTask<Void, Void, Void> {
    final ClearCacheListener clearCacheListener;

    ClearCacheTask(ClearCacheListener clearCacheListener) {
        this.clearCacheListener = clearCacheListener;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // Passes true straight to AppContext.clearCache.
        AppContext.clearCache(true);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // Closes the loading dialog opened by ClearCacheListener before the cleared state and the
        // toast appear.
        this.clearCacheListener.settingActivity.settingView.dismissLoading();
        this.clearCacheListener.settingActivity.settingView.onCacheCleared();
        ToastUtil.show(this.clearCacheListener.settingActivity, "清除缓存成功");
        EventSource source = new EventSource("CLEAR_CACHE");
        EventCenter.instance.postEvent(source, 1, Event.EventRank.NORMAL);
    }
}
