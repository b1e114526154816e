package com.tencent.tin.service;

import QUALEBEX.CommonInfo;

import com.qq.taf.jce.JceStruct;
import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.EventSource;
import com.tencent.tin.base.business.ITinServiceListener;
import com.tencent.tin.base.business.TinBusinessService;
import com.tencent.tin.base.business.task.TinTask;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.protocol.global.ProtocolResult;
import com.tencent.tin.protocol.request.TinNetworkRequest;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * Loads paged lists. A request's list key is its first batch id (its command when it has none).
 * The first page clears the paging cookie and may come from the database first; each response's
 * CommonInfo (tag 0 of every Rsp) leaves the cookie for the next page and whether there is one.
 * Responses are turned into BusinessData by the decoder registered for the command, the first
 * page is kept in the database, the list callback of the command fills the payloads, and the list
 * is posted on the caller's event name: 1 first page from the database, 2 first page from the
 * network, 3 next page, 0 failure (with the ProtocolResult).
 */
public class TinListService implements ITinServiceListener {
    public enum ERefreshPolicy {
        EnumGetNetworkOnly, EnumGetCacheThenNetwork, EnumGetCacheOrNetwork
    }

    public enum EDBPolicy {
        EnumSaveToDb, EnumNotSaveToDb
    }

    public enum EDbOpType {
        EnumInsert, EnumDelete
    }

    public enum ERspStatus {
        E_RSP_NOT_RETURN, E_DB_RETURN_DONE, E_NETWORK_RETURN_DONE
    }

    private static final String TAG = "TinListService";
    private static final String EXTRA_KEY = "list_key";
    private static final String EXTRA_EVENT = "list_event";
    private static final String EXTRA_FIRST_PAGE = "list_first_page";
    private static final String EXTRA_DB_POLICY = "list_db_policy";
    private static final String EXTRA_SEQNO = "list_seqno";
    private static final TinListService instance = new TinListService();

    final HashMap<String, BusinessDataDecoder> decoders = new HashMap<String, BusinessDataDecoder>();
    final HashMap<String, DbListCallback> dbDecoders = new HashMap<String, DbListCallback>();
    private final HashMap<String, BusinessDataCache> caches = new HashMap<String, BusinessDataCache>();
    private final HashMap<String, CacheEntry> cacheEntries = new HashMap<String, CacheEntry>();
    private final HashMap<String, Map<String, String>> cookies = new HashMap<String, Map<String, String>>();
    private final HashMap<String, Boolean> more = new HashMap<String, Boolean>();
    private final HashSet<String> requesting = new HashSet<String>();

    public static TinListService getInstance() {
        return instance;
    }

    /**
     * The decoder that turns the command's Rsp into BusinessData.
     */
    public synchronized void registerDecoder(String cmd, BusinessDataDecoder decoder) {
        decoders.put(cmd, decoder);
    }

    /**
     * The callback that gets the command's lists, from the database or the network, before they are
     * posted.
     */
    public synchronized void registerDecoder(String cmd, DbListCallback callback) {
        dbDecoders.put(cmd, callback);
    }

    /**
     * Loads the first page under the policy. The database copy of a list is kept under the
     * request's first batch id, as ListLoadTask reads it.
     */
    public void sendRequest(TinNetworkRequest request, ERefreshPolicy policy, String eventName) {
        sendRequest(request, policy, eventName, 0);
    }

    /**
     * Loads the first page under the service's default policy, the one a request without a policy
     * gets.
     */
    public void sendRequestWithDefaultPolicy(TinNetworkRequest request, String eventName) {
        sendRequest(request, null, eventName);
    }

    public void sendRequest(TinNetworkRequest request, ERefreshPolicy policy, String eventName, int seqno) {
        if (request == null)
            return;
        if (policy == null)
            policy = ERefreshPolicy.EnumGetNetworkOnly;
        String key = keyOf(request);
        synchronized (this) {
            cookies.remove(key);
            // A story's detail is the first page of its comments: it restarts their paging too.
            cookies.remove(key.replace("GetBoardBatchDetail_", "GetBoardBatchCommentList_"));
            cacheEntries.remove(entryKey(request.getFirstBatchId(), eventName));
        }
        if (policy == ERefreshPolicy.EnumGetNetworkOnly) {
            requestFromNetwork(request, eventName, policy, EDBPolicy.EnumSaveToDb, Boolean.TRUE, seqno);
            return;
        }
        new ListLoadTask(this).execute(request, eventName, policy, EDBPolicy.EnumSaveToDb, Boolean.TRUE, Integer.valueOf(seqno));
        if (policy == ERefreshPolicy.EnumGetCacheThenNetwork)
            requestFromNetwork(request, eventName, policy, EDBPolicy.EnumSaveToDb, Boolean.TRUE, seqno);
    }

    /**
     * Loads the page after the last one loaded for the request's list.
     */
    public void loadMore(TinNetworkRequest request, String eventName) {
        loadMore(request, eventName, 0);
    }

    public void loadMore(TinNetworkRequest request, String eventName, int seqno) {
        if (request == null)
            return;
        sendToNetwork(request, eventName, false, EDBPolicy.EnumNotSaveToDb, seqno);
    }

    /**
     * Whether the last response of the list said there is a next page.
     */
    public synchronized boolean hasMore(String key) {
        Boolean value = more.get(key);
        return value != null && value.booleanValue();
    }

    public synchronized boolean isRequesting(String key) {
        return requesting.contains(key);
    }

    synchronized BusinessDataCache getCache(String key) {
        String name = key == null ? "default" : key;
        BusinessDataCache cache = caches.get(name);
        if (cache == null) {
            cache = new BusinessDataCache(name);
            caches.put(name, cache);
        }
        cache.open();
        return cache;
    }

    /**
     * Keeps the database list of the key until it is known whether the network answered first.
     */
    synchronized boolean cacheDbResult(String key, EventSource source, ArrayList<BusinessData> list) {
        String entryKey = entryKey(key, source.getName());
        CacheEntry entry = cacheEntries.get(entryKey);
        if (entry == null) {
            entry = new CacheEntry(this);
            cacheEntries.put(entryKey, entry);
        }
        if (entry.status == ERspStatus.E_NETWORK_RETURN_DONE)
            return false;
        entry.data = list;
        return true;
    }

    /**
     * Sets the status of the key's entry. Returns true when the network has already answered, so a
     * database result that comes later is not posted over it.
     */
    synchronized boolean updateRspStatus(String key, String eventName, ERspStatus status, Object data) {
        String entryKey = entryKey(key, eventName);
        CacheEntry entry = cacheEntries.get(entryKey);
        if (entry == null) {
            entry = new CacheEntry(this);
            cacheEntries.put(entryKey, entry);
        }
        boolean networkDone = entry.status == ERspStatus.E_NETWORK_RETURN_DONE;
        if (!networkDone) {
            entry.status = status;
            if (data != null)
                entry.data = data;
        }
        return networkDone;
    }

    synchronized CacheEntry getCacheEntry(String key, String eventName) {
        return cacheEntries.get(entryKey(key, eventName));
    }

    synchronized void removeCacheEntry(String key, String eventName) {
        cacheEntries.remove(entryKey(key, eventName));
    }

    void requestFromNetwork(TinNetworkRequest request, String eventName, ERefreshPolicy policy, EDBPolicy dbPolicy, Boolean autoRefresh, int seqno) {
        sendToNetwork(request, eventName, true, dbPolicy, seqno);
    }

    private void sendToNetwork(TinNetworkRequest request, String eventName, boolean firstPage, EDBPolicy dbPolicy, int seqno) {
        String key = keyOf(request);
        CommonInfo info = new CommonInfo();
        synchronized (this) {
            requesting.add(key);
            Map<String, String> cookie = firstPage ? null : cookies.get(key);
            info.cookie = cookie != null ? cookie : new HashMap<String, String>();
        }
        info.isRefresh = (byte) (firstPage ? 1 : 0);
        setCommonInfo(request.requestBody, info);
        TinTask task = new TinTask(request, this, null, 0);
        task.putExtra(EXTRA_KEY, key);
        task.putExtra(EXTRA_EVENT, eventName);
        task.putExtra(EXTRA_FIRST_PAGE, Boolean.valueOf(firstPage));
        task.putExtra(EXTRA_DB_POLICY, dbPolicy);
        task.putExtra(EXTRA_SEQNO, Integer.valueOf(seqno));
        TinBusinessService.getInstance().getDispatcher().dispatch(task);
    }

    @Override
    public void onTaskResponse(TinTask task, ProtocolResult result) {
        String key = (String) task.getExtra(EXTRA_KEY);
        String eventName = (String) task.getExtra(EXTRA_EVENT);
        boolean firstPage = Boolean.TRUE.equals(task.getExtra(EXTRA_FIRST_PAGE));
        TinNetworkRequest request = (TinNetworkRequest) task.request;
        EventSource source = new EventSource(eventName);
        synchronized (this) {
            requesting.remove(key);
        }
        if (result == null || !result.isSuccess() || result.getResponse() == null) {
            Logger.e(TAG, request.getCmd() + " failed: " + (result == null ? "no result" : result.getRetCode() + " " + result.getRetMsg()));
            EventCenter.instance.post(source, 0, Event.EventRank.NORMAL, result);
            return;
        }
        JceStruct rsp = result.getResponse();
        CommonInfo info = getCommonInfo(rsp);
        synchronized (this) {
            if (info != null) {
                cookies.put(key, info.cookie);
                more.put(key, Boolean.valueOf(info.hasMore > 0));
            } else {
                more.put(key, Boolean.FALSE);
            }
        }
        ArrayList<BusinessData> list;
        BusinessDataDecoder decoder;
        DbListCallback callback;
        synchronized (this) {
            decoder = decoders.get(request.getCmd());
            callback = dbDecoders.get(request.getCmd());
        }
        try {
            list = decoder != null ? decoder.decode(rsp) : wrap(request.getCmd(), rsp);
            if (list == null)
                list = new ArrayList<BusinessData>();
            if (firstPage && task.getExtra(EXTRA_DB_POLICY) == EDBPolicy.EnumSaveToDb) {
                BusinessDataCache cache = getCache(request.getFirstBatchId());
                cache.clear();
                cache.saveList(list);
            }
            if (callback != null)
                callback.onLoaded(list);
        } catch (Exception e) {
            Logger.e(TAG, request.getCmd() + " decode failed", e);
            result.setRetCode(-62);
            EventCenter.instance.post(source, 0, Event.EventRank.NORMAL, result);
            return;
        }
        // Marked and posted under the lock ListLoadTask holds while it checks and posts the database
        // list, so that list never reaches observers after this one.
        synchronized (this) {
            if (firstPage)
                updateRspStatus(request.getFirstBatchId(), eventName, ERspStatus.E_NETWORK_RETURN_DONE, list);
            EventCenter.instance.post(source, firstPage ? 2 : 3, Event.EventRank.NORMAL, list);
        }
    }

    /**
     * A response without a decoder is handed on as one BusinessData keyed by its command.
     */
    private static ArrayList<BusinessData> wrap(String cmd, JceStruct rsp) {
        BusinessData data = new BusinessData();
        data.setPrimeKey(cmd);
        data.setTimeStamp(Long.valueOf(System.currentTimeMillis()));
        data.setBinaryData(rsp.toByteArray());
        data.payload = rsp;
        ArrayList<BusinessData> list = new ArrayList<BusinessData>();
        list.add(data);
        return list;
    }

    private static String keyOf(TinNetworkRequest request) {
        String key = request.getFirstBatchId();
        return key != null ? key : request.getCmd();
    }

    private static String entryKey(String key, String eventName) {
        return key + "|" + eventName;
    }

    private static Field commonInfoField(Object struct) {
        if (struct == null)
            return null;
        for (Field field : struct.getClass().getFields()) {
            if (field.getType() == CommonInfo.class)
                return field;
        }
        return null;
    }

    private static CommonInfo getCommonInfo(JceStruct rsp) {
        Field field = commonInfoField(rsp);
        try {
            return field == null ? null : (CommonInfo) field.get(rsp);
        } catch (IllegalAccessException e) {
            return null;
        }
    }

    private static void setCommonInfo(JceStruct req, CommonInfo info) {
        Field field = commonInfoField(req);
        try {
            if (field != null)
                field.set(req, info);
        } catch (IllegalAccessException e) {
            Logger.e(TAG, "cannot set commonInfo of " + req.getClass().getSimpleName());
        }
    }
}
