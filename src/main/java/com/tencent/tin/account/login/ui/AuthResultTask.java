/*
 * Carries an auth result onto the UI thread when LoginAuthFragment.onAuthFinished is called from
 * another thread.
 */
package com.tencent.tin.account.login.ui;

import android.os.Bundle;

class AuthResultTask implements Runnable {
	final LoginAuthFragment fragment;
	final Bundle resultBundle;
	final int resultCode;

	AuthResultTask(LoginAuthFragment fragment, int resultCode, Bundle resultBundle) {
		this.fragment = fragment;
		this.resultCode = resultCode;
		this.resultBundle = resultBundle;
	}

	@Override
	public void run() {
		// Checked again here because the fragment can stop being the active host between posting
		// and running.
		if (this.fragment.isActiveHost()) {
			this.fragment.handleAuthResult(this.resultCode, this.resultBundle);
		}

	}
}
