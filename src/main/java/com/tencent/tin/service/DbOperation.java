/*
 * Holds a cache key and an operation type, plus a way to convert an entity into a keyed
 * BusinessData row.
 */
package com.tencent.tin.service;

import com.tencent.component.utils.Pair;

public abstract class DbOperation {
    public String key;
    public TinListService.EDbOpType opType;

    public abstract Pair<String,BusinessData> toDbEntry(Object entity);
}
