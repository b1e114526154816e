/*
 * Receives the outcome of Weibo SSO authorization for the share screen. A valid token becomes the
 * activity's StatusesAPI client and is saved through WeiboTokenStore, so a later launch can skip
 * authorization. An invalid token logs the returned code and posts a failure task, and the screen
 * stays open. Cancelling closes the screen; an SDK exception posts an error task and closes it
 * too.
 */
package com.tencent.tin.share.ui;

import android.os.Bundle;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.openapi.StatusesAPI;
import com.tencent.component.utils.LogUtil;
import com.tencent.component.utils.ThreadUtils;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.share.storage.WeiboTokenStore;

class SinaAuthListener implements WeiboAuthListener {
	final ShareSinaActivity activity;

	SinaAuthListener(ShareSinaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(Bundle values) {
		// Replaces any earlier token on the activity, whether the new one is valid or not.
		activity.accessToken = Oauth2AccessToken.parseAccessToken(values);
		if (activity.accessToken.isSessionValid()) {
			activity.shareApi = new StatusesAPI(activity, "YOUR_WEIBO_APP_KEY", activity.accessToken);
			WeiboTokenStore.saveToken(AppContext.getApplication(), activity.accessToken);
		} else {
			String error_code = values.getString("code");
			ThreadUtils.postDelayed(new AuthFailureRunnable(this), 500);

			LogUtil.e("SinaAPI", "WeiboAuthListener auth failed, error code = " + error_code);
		}
	}

	@Override
	public void onCancel() {
		LogUtil.i("SinaAPI", "WeiboAuthListener auth canceled");
		activity.finish();
	}

	@Override
	public void onWeiboException(WeiboException e) {
		LogUtil.w("SinaAPI", "WeiboAuthListener auth failed, e=", e);
		ThreadUtils.postDelayed(new AuthErrorRunnable(this), 500);
		activity.finish();
	}
}
