/*
 * Task that SinaAuthListener posts with a 500 ms delay after a Weibo authorization exception,
 * keeping a reference to that listener.
 */
package com.tencent.tin.share.ui;

class AuthErrorRunnable implements Runnable {
	final SinaAuthListener authListener;

	AuthErrorRunnable(SinaAuthListener authListener) {
		this.authListener = authListener;
	}

	@Override
	public void run() {

	}
}
