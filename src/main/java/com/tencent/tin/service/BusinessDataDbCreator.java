/*
 * Defines the cache table for BusinessData and rebuilds rows from query cursors. It declares three
 * columns, matching those that BusinessData.writeTo fills, makes prime_key unique and reports
 * schema version 1.
 */
package com.tencent.tin.service;

import android.database.Cursor;

import com.tencent.component.cache.database.DbCacheable;
import com.tencent.component.cache.database.DbColumn;
import com.tencent.tin.common.util.log.Logger;

final class BusinessDataDbCreator implements DbCacheable.DbCreator<BusinessData> 
{
    @Override
    public DbColumn[] structure() {
        DbColumn[] structure = {
                new DbColumn("prime_key", "TEXT UNIQUE"),
                new DbColumn("time_stamp", "INTEGER"),
                new DbColumn("binary_data", "BLOB")
        };

        return structure;
    }

    @Override
    public String sortOrder() {
        return "";
    }

    @Override
    public BusinessData createFromCursor(Cursor c) {
        return parseCursor(c);
    }

    public BusinessData parseCursor(Cursor cursor) {
        BusinessData data = null;
        try {
            data = new BusinessData();
            // Fields are set directly, so payload stays null on rows read back. If a column is
            // missing or a read fails, the error is logged and the partly filled object is still
            // returned, never null.
            data.primeKey = cursor.getString(cursor.getColumnIndex("prime_key"));
            data.timeStamp = cursor.getLong(cursor.getColumnIndex("time_stamp"));
            data.binaryData = cursor.getBlob(cursor.getColumnIndex("binary_data"));
        } catch (Exception e) {
            Logger.warn("BusinessData","createFromCursor Error"+ e.getMessage());
        }
        return data;
    }

    @Override
    public int version() {
        return 1;
    }

}
