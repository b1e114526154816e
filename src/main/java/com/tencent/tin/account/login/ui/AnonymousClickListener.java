/*
 * Sends a tap on the cover screen's anonymous-explore control to CoverAuthFragment.onTabSelected,
 * which starts anonymous registration.
 */
package com.tencent.tin.account.login.ui;

import android.view.View;

class AnonymousClickListener implements View.OnClickListener {
	final CoverAuthFragment fragment;

	AnonymousClickListener(CoverAuthFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		this.fragment.onTabSelected();
	}
}
