/*
 * Task that SinaAuthListener posts 500 ms after an authorization that returned no valid token,
 * keeping a reference to that listener.
 */
package com.tencent.tin.share.ui;

class AuthFailureRunnable implements Runnable {
	final SinaAuthListener authListener;

	AuthFailureRunnable(SinaAuthListener authListener) {
		this.authListener = authListener;
	}

	@Override
	public void run() {

	}
}
