/*
 * Database cache entry holding a GetProfileRsp; its writeTo override puts nothing into the
 * ContentValues.
 */
package com.tencent.tin.service.profile;

import QUALEBEX.GetProfileRsp;

import android.content.ContentValues;

import com.tencent.component.cache.database.DbCacheData;

public class ProfileCacheData extends DbCacheData {
	
	
	public GetProfileRsp profileRsp;
	@Override
	public void writeTo(ContentValues values) {
		
	}
	
}
