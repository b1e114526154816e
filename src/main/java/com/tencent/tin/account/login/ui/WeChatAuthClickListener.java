/*
 * Sends a tap on the WeChat button to CoverAuthFragment.unregisterCallbacks, which starts WeChat
 * authorization.
 */
package com.tencent.tin.account.login.ui;

import android.view.View;

class WeChatAuthClickListener implements View.OnClickListener {
	final CoverAuthFragment fragment;

	WeChatAuthClickListener(CoverAuthFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		this.fragment.unregisterCallbacks();
	}
}
