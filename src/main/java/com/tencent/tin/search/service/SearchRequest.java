/*
 * Builds the nickname search network request. It carries the search text and a batch id that
 * doubles as the cache key.
 */
package com.tencent.tin.search.service;

import QUALEBEX.NickNameSearchReq;

import com.tencent.tin.common.AppContext;
import com.tencent.tin.protocol.request.TinNetworkRequest;

public class SearchRequest extends TinNetworkRequest {
   
    /**
     * The key joins the command name, the current account's uid and the search text. For uid 42
     * and key tom it gives NickNameSearch_42_tom.
     */
    public static String buildCacheKey(String searchKey) {
        return "NickNameSearch" + "_"
                + AppContext.getAccount().getUid()
                + "_" + searchKey;
    }

    public SearchRequest(String searchKey) {
        super("NickNameSearch", "Photo");
        addBatchId(buildCacheKey(searchKey));
        NickNameSearchReq req = new NickNameSearchReq();
        req.searchKey = searchKey;
        requestBody = req;
    }

}
