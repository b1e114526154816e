/*
 * Cuts the url at its first '?' through one shared instance: "h/a.jpg?w=100" and "h/a.jpg?w=200"
 * both give "h/a.jpg". A url without a query is returned whole, and null gives null.
 */
package com.tencent.tin.common.initialize;

import com.tencent.component.network.downloader.Downloader;

/**
 * Names the cache file of a url: its query is left out, so one picture asked with different
 * parameters is kept once.
 */
final class DownloadPathResolver implements Downloader.PathResolver {
	private static final DownloadPathResolver instance = new DownloadPathResolver();

	static DownloadPathResolver getInstance() {
		return instance;
	}

	@Override
	public String resolve(String url) {
		if (url == null)
			return null;
		int query = url.indexOf('?');
		return query >= 0 ? url.substring(0, query) : url;
	}
}
