/*
 * Runnable that LoginAuthFragment.resetAuthTimeout posts with a delay; it calls onAuthTimeout when
 * it runs.
 */
package com.tencent.tin.account.login.ui;

class AuthTimeoutTask implements Runnable {
	final LoginAuthFragment fragment;

	AuthTimeoutTask(LoginAuthFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		this.fragment.onAuthTimeout();
	}
}
