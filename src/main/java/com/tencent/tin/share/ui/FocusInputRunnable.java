/*
 * Focuses the text box, opens the soft keyboard and puts the cursor after the prefilled text;
 * posted one second after each resume.
 */
package com.tencent.tin.share.ui;

class FocusInputRunnable implements Runnable {
	final ShareSinaActivity activity;

	FocusInputRunnable(ShareSinaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.showKeyboard();
		activity.moveCursorToEnd();
	}
}
