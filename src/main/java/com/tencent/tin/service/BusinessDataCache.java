/*
 * Per-account database store of BusinessData rows. open binds to the current account's uid and to
 * a table named cacheName_uid, and the other methods work on that table until close. A read-write
 * lock orders writers against readers. Loads, saves and count read the dbCache field once and skip
 * their work when it is null. Before open, loadList returns null, saves do nothing, and count and
 * the remove methods return 0.
 */
package com.tencent.tin.service;

import com.tencent.component.cache.database.DbCacheService;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.log.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class BusinessDataCache {

    private String cacheName;
    private String userId;
    private ReadWriteLock lock = new ReentrantReadWriteLock();
    private DbCacheService<BusinessData> dbCache;

    public BusinessDataCache(String cacheName) {
        this.cacheName = cacheName;
    }

    public void open() {
        // The uid is read again on each open, before the lock is taken. A cache that is still open
        // is kept as it is, even if the uid has changed since it was created.
        userId = String.valueOf(AppContext.getAccount().getUid());
        lock.writeLock().lock();
        try {
            if (dbCache == null || dbCache.isClosed()) {
                dbCache = createDbCache();
            }
        } finally {
            lock.writeLock().unlock();
        }
    }

    private DbCacheService<BusinessData> createDbCache() {
        // A cacheName of search with uid 42 gives the table name search_42.
        return AppContext.getDatabase().getCacheService(BusinessData.class,
                userId, cacheName + "_" + userId);
    }

    public void close() {
        lock.writeLock().lock();
        try {
            if (dbCache != null) {
                dbCache.close();
            }
        } finally {
            lock.writeLock().unlock();
        }
    }

    public void clear() {
        lock.writeLock().lock();
        try {
            if (dbCache != null) {
                dbCache.clear();
            }
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * Same as loadList. It queries the database on every call and keeps no in-memory copy.
     */
    public ArrayList<BusinessData> getList() {
        return loadList();
    }
    public ArrayList<BusinessData> loadList() {
        // Null means the cache was never opened. An opened cache with no rows returns an empty
        // list.
        ArrayList<BusinessData> dataArray = null;
        // The field is copied into a local so the null check and the query use the same instance.
        DbCacheService<BusinessData> cache = dbCache;
        if (cache != null) {
            dataArray = new ArrayList<BusinessData>();
            lock.readLock().lock();
            try {
                List<BusinessData> array = cache.queryAll();
                if (array != null) {
                    dataArray.addAll(array);
                }
            } finally {
                lock.readLock().unlock();
            }
        }

        return dataArray;
    }

    public void saveList(ArrayList<BusinessData> data) {
        DbCacheService<BusinessData> cache = dbCache;
        if (data != null && cache != null) {
            lock.writeLock().lock();
            try {
                long startTime = System.currentTimeMillis();
                cache.insert(data, 1);
                Logger.debug("TinListDataCache",
                        "list data db save cost : "
                                + (System.currentTimeMillis() - startTime));
            } finally {
                lock.writeLock().unlock();
            }
        }
    }

    public void save(BusinessData data) {
        DbCacheService<BusinessData> cache = dbCache;
        if (data != null && cache != null) {
            lock.writeLock().lock();
            try {
                long startTime = System.currentTimeMillis();
                cache.insert(data, 1);
                Logger.debug("TinListDataCache",
                        "list data db save cost : "
                                + (System.currentTimeMillis() - startTime));
            } finally {
                lock.writeLock().unlock();
            }
        }
    }

    public int remove(BusinessData data) {
        lock.writeLock().lock();
        try {
            if (dbCache != null) {
                // Quoting turns a key a'b into the clause prime_key='a''b'. The return value is
                // the count reported by delete.
                return dbCache.delete("prime_key='"
                        + quoteKey(data.getPrimeKey()) + "'");
            }
        } finally {
            lock.writeLock().unlock();
        }
        return 0;
    }

    public int count() {
        DbCacheService<BusinessData> cache = dbCache;
        if (cache != null) {
            // count takes no lock, so it can run at the same time as a write.
            return cache.getCount();
        }
        return 0;
    }

    public int removeByKey(String primeKey) {
        lock.writeLock().lock();
        try {
            if (dbCache != null) {
                return dbCache.delete("prime_key='" + quoteKey(primeKey)
                        + "'");
            }
        } finally {
            lock.writeLock().unlock();
        }
        return 0;
    }

    public void purge() {
        dbCache.purge();
    }

    // Doubles single quotes so a key cannot break out of the SQL string literal.
    private static String quoteKey(String key) {
        return key == null ? null : key.replace("'", "''");
    }
}
