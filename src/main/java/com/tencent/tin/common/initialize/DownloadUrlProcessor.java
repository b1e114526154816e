package com.tencent.tin.common.initialize;

import com.tencent.component.network.downloader.Downloader;

/**
 * Cleans a url before it is downloaded: surrounding blanks go, and a url without a scheme is
 * taken as http.
 */
final class DownloadUrlProcessor implements Downloader.UrlProcessor {
	private static final DownloadUrlProcessor instance = new DownloadUrlProcessor();

	static DownloadUrlProcessor getInstance() {
		return instance;
	}

	@Override
	public String process(String url) {
		if (url == null)
			return null;
		String trimmed = url.trim();
		if (trimmed.startsWith("//"))
			return "http:" + trimmed;
		return trimmed;
	}
}
