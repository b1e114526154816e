/*
 * Row model for the list cache. writeTo persists a prime key, a timestamp and a serialized blob.
 * The payload field holds the decoded object in memory only and is never written. DB_CREATOR
 * rebuilds rows from query cursors.
 */
package com.tencent.tin.service;

import android.content.ContentValues;

import com.tencent.component.cache.database.DbCacheData;
import com.tencent.component.cache.database.DbCacheable;

public class BusinessData extends DbCacheData {

    String primeKey;
    Long timeStamp;
    byte[] binaryData;
    public Object payload;

    public static final DbCacheable.DbCreator<BusinessData> DB_CREATOR = new BusinessDataDbCreator();

    public void setPrimeKey(String primeKey) {
        this.primeKey = primeKey;
    }

    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setBinaryData(byte[] binaryData) {
        this.binaryData = binaryData;
    }

    public String getPrimeKey() {
        return primeKey;
    }

    public byte[] getBinaryData() {
        return binaryData;
    }

    @Override
    public void writeTo(ContentValues values) {
        // These column names must match the ones declared by BusinessDataDbCreator.structure.
        values.put("prime_key", primeKey);
        values.put("time_stamp", timeStamp);
        values.put("binary_data", binaryData);
    }

}
