/*
 * Writes a debug-level line under the tag "Downloader" when a download starts and when it ends,
 * with the url and whether it succeeded.
 */
package com.tencent.tin.common.initialize;

import com.tencent.component.network.downloader.Downloader;
import com.tencent.tin.common.util.log.Logger;

/**
 * Logs when each download starts and how it ended.
 */
class DownloadEventListener implements Downloader.DownloadEventListener {
	@Override
	public void onDownloadStart(String url) {
		Logger.d("Downloader", "start " + url);
	}

	@Override
	public void onDownloadEnd(String url, boolean succeed) {
		Logger.d("Downloader", "end " + url + ", succeed:" + succeed);
	}
}
