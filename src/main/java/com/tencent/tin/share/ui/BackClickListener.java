/*
 * Sends a tap on the title bar's back button to the share activity's onBackPressed.
 */
package com.tencent.tin.share.ui;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final ShareSinaActivity activity;

	BackClickListener(ShareSinaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
