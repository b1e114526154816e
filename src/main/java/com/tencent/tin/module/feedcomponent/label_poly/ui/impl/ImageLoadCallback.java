/*
 * Image-request listener that shows the loaded cover drawable in its LabelPolyViewImpl holder's
 * cover image. It reacts only to completion and ignores cancel, start and progress.
 */
package com.tencent.tin.module.feedcomponent.label_poly.ui.impl;

import android.graphics.drawable.Drawable;

import com.tencent.component.image.ImageRequest;
import com.tencent.component.image.RequestListener;
import com.tencent.component.utils.ThreadUtils;

class ImageLoadCallback implements RequestListener {

	final LabelPolyViewImpl holder;

	ImageLoadCallback(LabelPolyViewImpl coverView) {
		this.holder = coverView;
	}

	@Override
	public void onLoadCanceled(ImageRequest imageRequest) {

	}

	@Override
	public void onLoadStarted(ImageRequest imageRequest) {

	}

	@Override
	public void onLoadComplete(ImageRequest request, boolean fromCache) {
		final Drawable drawable = request.getDrawable();
		// A cache hit is applied on the calling thread right away. A load that did not come from
		// the cache is posted to the UI thread through DrawableSetter.
		if (fromCache) {
			this.holder.coverImage.setImageDrawable(drawable);
		} else {
			ThreadUtils.runOnUiThread(new DrawableSetter(this, drawable));
		}
	}

	@Override
	public void onProgress(ImageRequest imageRequest, float v) {

	}

}
