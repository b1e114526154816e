/*
 * Sends a tap on the cover screen's QQ button to CoverAuthFragment.startQqAuth, which checks the
 * network first.
 */
package com.tencent.tin.account.login.ui;

import android.view.View;

class QqAuthClickListener implements View.OnClickListener {
	final CoverAuthFragment fragment;

	QqAuthClickListener(CoverAuthFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		this.fragment.startQqAuth();
	}
}
