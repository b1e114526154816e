/*
 * Ends the share screen once the post request finishes. Success sets shareSuccess and RESULT_OK;
 * an SDK exception logs its message, clears shareSuccess and sets RESULT_CANCELED, which is the
 * code the activity's caller receives.
 */
package com.tencent.tin.share.ui;

import android.app.Activity;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.tencent.component.utils.LogUtil;

class SinaRequestListener implements RequestListener {
	final ShareSinaActivity activity;

	SinaRequestListener(ShareSinaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(String response) {
		activity.shareSuccess = true;
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}

	@Override
	public void onWeiboException(WeiboException e) {
		LogUtil.e("SinaAPI", e.getMessage());
		activity.shareSuccess = false;
		activity.setResult(Activity.RESULT_CANCELED);
		activity.finish();
	}
}
