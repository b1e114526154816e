/*
 * Runnable that passes a finished request's drawable to a round portrait view, posted to the UI
 * thread.
 */
package com.tencent.tin.module.feedcomponent.label_poly.view;

import com.tencent.component.image.ImageRequest;

class HeadPortraitLoadTask implements Runnable {

	final RoundHeadPortraitView view;
	final ImageRequest request;

	HeadPortraitLoadTask(RoundHeadPortraitView v, ImageRequest r) {
		view = v;
		request = r;
	}

	@Override
	public void run() {
		view.setDrawable(request.getDrawable());
	}

}
