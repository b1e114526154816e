package com.tencent.tin.service;

import com.tencent.component.thread.UIAsyncTask;
import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.EventSource;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.protocol.request.TinNetworkRequest;

import java.util.ArrayList;

/**
 * Reads a cached list off the UI thread, then either delivers it as an event or falls back to the
 * network.
 */
class ListLoadTask extends UIAsyncTask<Object, Void, Void> {
    final TinListService owner;

    ListLoadTask(TinListService service) {
        super();
        this.owner = service;
    }

    /**
     * The params order is fixed: request, event source name, refresh policy, db policy,
     * auto-refresh flag, sequence number.
     */
    protected Void runInBackground(Object[] params) {
        TinNetworkRequest req = (TinNetworkRequest) params[0];
        String m = (String) params[1];
        TinListService.ERefreshPolicy policy = (TinListService.ERefreshPolicy) params[2];
        TinListService.EDBPolicy dbPolicy = (TinListService.EDBPolicy) params[3];
        Boolean autoRefresh = (Boolean) params[4];
        int seqno = ((Integer) params[5]).intValue();
        String batchId = req.getFirstBatchId();
        BusinessDataCache cache = this.owner.getCache(batchId);
        ArrayList<BusinessData> list = cache.getList();
        DbListCallback callback = this.owner.dbDecoders.get(req.getCmd());
        // Without a registered db decoder, the raw list still drives the choice below.
        if (callback == null) {
            Logger.info("TinListService", req.getCmd() + " not set db decoder");
        } else {
            try {
                callback.onLoaded(list);
            } catch (Exception ex) {
                Logger.error("TinListService", req.getCmd() + ":get from db and decode failed," + ex.toString());
                // A decode failure ends the task without posting an event or asking the network.
                return null;
            }
        }
        // Fall back to the network only when the cache is empty and the policy asks for it.
        if ((list != null && list.size() != 0) || policy != TinListService.ERefreshPolicy.EnumGetCacheOrNetwork) {
            EventSource source = new EventSource(m);
            // Posts only when the db result is cached and the status update returns false; the
            // entry is removed after posting so it is sent once. The owner's lock keeps a network
            // answer from being marked and posted between the check and the post.
            synchronized (this.owner) {
                if (this.owner.cacheDbResult(batchId, source, list) &&
                        !this.owner.updateRspStatus(batchId, m, TinListService.ERspStatus.E_DB_RETURN_DONE, null)) {
                    CacheEntry entry = this.owner.getCacheEntry(batchId, m);
                    if (entry != null) {
                        EventCenter.instance.post(source, 1, Event.EventRank.NORMAL, entry.data);
                        this.owner.removeCacheEntry(batchId, m);
                    }
                }
            }
        } else {
            this.owner.requestFromNetwork(req, m, policy, dbPolicy, autoRefresh, seqno);
        }
        return null;
    }

    @Override
    protected Void doInBackground(Object[] params) {
        return runInBackground(params);
    }
}
