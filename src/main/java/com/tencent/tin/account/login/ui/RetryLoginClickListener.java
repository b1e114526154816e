/*
 * Positive button of the login-failure dialog: opens the feedback page with the auth type captured
 * when the dialog was built; "wechat" also attaches the WeChat log.
 */
package com.tencent.tin.account.login.ui;

import android.content.DialogInterface;

class RetryLoginClickListener implements DialogInterface.OnClickListener {
	final String authType;
	final LoginAuthFragment fragment;

	RetryLoginClickListener(LoginAuthFragment fragment, String authType) {
		this.fragment = fragment;
		this.authType = authType;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.fragment.openFeedbackPage(this.authType);
	}
}
