package com.tencent.component.cache.database;

/**
 * Base of the app's cached records.
 */
public abstract class DbCacheData implements DbCacheable
{
}
