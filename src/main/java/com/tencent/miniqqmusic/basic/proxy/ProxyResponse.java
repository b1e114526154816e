/*
 * Result of one proxy fetch: success is set only for 200 or 206, and a non-empty filePath marks a
 * body already cached to disk.
 */
package com.tencent.miniqqmusic.basic.proxy;

import org.apache.http.HttpResponse;

class ProxyResponse {
    final MiniQQMusicMediaServer server;

	public ProxyResponse(MiniQQMusicMediaServer server) {
        this.server = server;
        response = null;
        filePath = "";
        success = false;
	}

    HttpResponse response;
	String filePath;
	boolean success;

    public boolean isCached(){
		return (filePath != null && !"".equals(filePath));
	}
}
