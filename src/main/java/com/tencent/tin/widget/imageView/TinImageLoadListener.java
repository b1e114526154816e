/*
 * Passes completed image requests to a TinImageView's handler. The result is run through the
 * view's round processor on the calling thread, wrapped in a ViewDrawableHolder, and sent as
 * message 65535 with the Integer options tag as arg1. The view is held weakly. The other callbacks
 * do nothing.
 */
package com.tencent.tin.widget.imageView;

import android.os.Handler;

import com.tencent.component.image.ImageRequest;
import com.tencent.component.image.RequestListener;

import java.lang.ref.WeakReference;

public class TinImageLoadListener implements RequestListener{
	private final WeakReference<TinImageView> mViewRef;
	private final Handler mHandler;

	public TinImageLoadListener(TinImageView view, Handler handler) {
		mViewRef = new WeakReference<TinImageView>(view);
		mHandler = handler;
	}

	@Override
	public void onProgress(ImageRequest request, float progress) {
	}

	@Override
	public void onLoadStarted(ImageRequest request) {
	}

	@Override
	public void onLoadComplete(ImageRequest request, boolean succeed) {
		// The succeed flag is not read; any request with a result and options is delivered.
		if (request == null || request.getResult() == null
				|| request.getOptions() == null) {
			return;
		}
		final TinImageView view = mViewRef.get();
		if (view != null) {
			ViewDrawableHolder holder = new ViewDrawableHolder();
			holder.imageView = view;
			holder.drawable = view.roundProcessor
					.process(request.getResult());

			mHandler.obtainMessage(65535,
					((Integer) request.getOptions().tag).intValue(),
					0, holder).sendToTarget();
		}
	}
	
	@Override
	public void onLoadCanceled(ImageRequest request) {
	}
}
