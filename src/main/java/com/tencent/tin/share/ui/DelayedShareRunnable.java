/*
 * Starts Weibo SSO authorization for the share screen one second after a share tap finds no API
 * client. A successful authorization sets that client, so the next tap can post.
 */
package com.tencent.tin.share.ui;

class DelayedShareRunnable implements Runnable {
	final ShareClickListener shareClickListener;

	DelayedShareRunnable(ShareClickListener shareClickListener) {
		this.shareClickListener = shareClickListener;
	}

	@Override
	public void run() {
		shareClickListener.activity.ssoHandler.authorize(new SinaAuthListener(shareClickListener.activity));
	}
}
