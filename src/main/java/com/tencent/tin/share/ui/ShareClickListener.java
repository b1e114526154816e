/*
 * Handles the confirm button by asking the activity to post the text. When a request goes out, it
 * shows a loading dialog and disables the button, so another tap cannot send again while the
 * request runs. If no API client exists yet, it schedules authorization one second later instead.
 */
package com.tencent.tin.share.ui;

import android.view.View;

import com.tencent.component.utils.ThreadUtils;
import com.tencent.tin.module.drawable.StringRes;

class ShareClickListener implements View.OnClickListener {
	final ShareSinaActivity activity;

	ShareClickListener(ShareSinaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		boolean shareStarted = activity.shareContent();
		if (shareStarted) {
			activity.showLoadingDialog(activity.getString(StringRes.share_loading_text));
			activity.confirmButton.setEnabled(false);
		} else {
			ThreadUtils.postDelayed(new DelayedShareRunnable(this), 1000);
		}
	}
}
