/*
 * Handles downloads the same way as the web activity's listener, but starts from a fragment, which
 * has to be attached to reach an activity.
 */
package com.tencent.tin.web.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * A download link in the page opens in the system's handler for it.
 */
class PhotoDecodeTask implements DownloadListener {
	final WebViewFragment fragment;

	PhotoDecodeTask(WebViewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		// A fragment detached from its activity cannot start one, so the download is dropped.
		if (fragment.getActivity() == null) {
			return;
		}
		try {
			fragment.getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (ActivityNotFoundException e) {
			// no app can take the link
		}
	}
}
