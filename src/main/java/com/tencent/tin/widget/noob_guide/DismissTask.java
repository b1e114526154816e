/*
 * Runnable that dismisses its NoobGuideView when run; NoobGuideView.scheduleDismiss posts it with
 * a delay.
 */
package com.tencent.tin.widget.noob_guide;

class DismissTask implements Runnable {
	final NoobGuideView view;

	DismissTask(NoobGuideView view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.dismiss();
	}
}
