/*
 * MVListener for CoverAuthView whose finish, pause and start callbacks all do nothing.
 */
package com.tencent.tin.account.login.ui;

import com.tencent.tin.widget.mvView.MVListener;

class NoOpCoverViewListener implements MVListener {
	final CoverAuthView view;

	NoOpCoverViewListener(CoverAuthView view) {
		this.view = view;
	}

	@Override
	public void finish() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void start() {
	}
}
