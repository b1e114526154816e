/*
 * Wires the shared download stack at startup. It configures NetworkManager and its downloader,
 * then hands that downloader to ImageLoader so image loads use the same strict-mode pipeline and
 * reporting.
 */
package com.tencent.tin.common.initialize;

import android.content.Context;

import com.tencent.component.image.ImageLoader;
import com.tencent.component.network.NetworkManager;
import com.tencent.component.network.downloader.Downloader;
import com.tencent.tin.report.monitor.ImageLoadReporter;

public class NetworkInitializer {

	public static void init(Context app) {
		NetworkManager.getInstance(app);
		NetworkManager.init(new NetworkConfig() , new NetworkLogger());

		// The listener, URL processor and path resolver are installed before prepare is called.
		// The report handler is attached last, after ImageLoader is set up.
		Downloader downloader = NetworkManager.getInstance(app).getDownloader();
		downloader.setDownloadEventListener(new DownloadEventListener());
        downloader.setUrlProcessor(DownloadUrlProcessor.getInstance());
        downloader.setPathResolver(DownloadPathResolver.getInstance());
		downloader.prepare();

		downloader.setDownloadMode(Downloader.DownloadMode.StrictMode);
		ImageLoader.getInstance(app).setDownloader(downloader);
		// Samples image load results into the decode statistics.
		ImageLoader.getInstance(app).setLoadListener(new ImageLoadReporter());
        downloader.setReportHandler(new DownloadReporter());
	}
}
