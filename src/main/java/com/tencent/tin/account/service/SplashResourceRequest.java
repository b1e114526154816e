/*
 * Builds a "GetSplashResource" request in the "Feed" group with an empty GetSplashResourceReq
 * body, batched under the key from cacheKey.
 */
package com.tencent.tin.account.service;

import QUALEBEX.GetSplashResourceReq;

import com.tencent.tin.common.util.DateTimeUtils;
import com.tencent.tin.protocol.request.TinNetworkRequest;

public class SplashResourceRequest extends TinNetworkRequest {

	public SplashResourceRequest() {
		super("GetSplashResource", "Feed");
		addBatchId(cacheKey(DateTimeUtils.currentTimeMillisString()));
		requestBody = new GetSplashResourceReq();
	}

	/**
	 * Ignores its argument and returns one fixed string, so every splash request shares the same
	 * batch id.
	 */
	public static String cacheKey(String mDate) {
		return "GetSplashResource_splash";
	}

}
