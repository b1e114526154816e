/*
 * Starts SSO authorization with a new SinaAuthListener; requestLogin posts it 500 ms after finding
 * no usable token.
 */
package com.tencent.tin.share.ui;

class SsoAuthRunnable implements Runnable {
	final ShareSinaActivity activity;

	SsoAuthRunnable(ShareSinaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.ssoHandler.authorize(new SinaAuthListener(activity));
	}
}
