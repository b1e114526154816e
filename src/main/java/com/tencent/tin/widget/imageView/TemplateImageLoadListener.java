/*
 * Relays image-loader outcomes for a template view to a handler. Success posts message 2 with a
 * TemplateImageResult holding the view and drawable; failure posts message 3 with the view only.
 * Each message carries the Integer options tag as arg1. The view is held weakly, so a collected
 * view gets nothing. Cancel is only logged, and progress is ignored.
 */
package com.tencent.tin.widget.imageView;

import android.graphics.drawable.Drawable;

import com.tencent.component.utils.handler.BaseHandler;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.media.image.ImageLoadCallback;
import com.tencent.tin.media.image.TinImageLoader.Options;

import java.lang.ref.WeakReference;

public class TemplateImageLoadListener implements ImageLoadCallback {
	private static final String TAG = TemplateImageLoadListener.class.getSimpleName();
	
	private WeakReference<TemplateImageView> mViewRef;
	private final BaseHandler mHandler;
	
	public TemplateImageLoadListener(TemplateImageView view, BaseHandler handler) {
		mViewRef = new WeakReference<TemplateImageView>(view);
		mHandler = handler;
	}

	@Override
	public void onImageLoaded(String url, Drawable drawable, Options options) {
		Logger.info(TAG, "loaded " + url);
		// Success is forwarded only with a non-null drawable and an Integer tag.
		if (options != null && options.tag != null && (options.tag instanceof Integer) && drawable != null && mViewRef != null) {
			TemplateImageView view = mViewRef.get();
			if (view != null) {
				TemplateImageResult result = new TemplateImageResult();
				result.mView = view;
				result.mDrawable = drawable;
				mHandler.obtainMessage(2,
						((Integer) options.tag).intValue(), 0, result)
						.sendToTarget();
			}
		}
	}

	@Override
	public void onImageCanceled(String url, Options options) {
		Logger.info(TAG, "canceled " + url);
	}

	@Override
	public void onImageFailed(String url, Options options) {
		Logger.error(TAG, "failed " + url);
		if (mViewRef != null) {
			TemplateImageView view = mViewRef.get();
			if (view != null) {
				TemplateImageResult result = new TemplateImageResult();
				result.mView = view;
				// Requires non-null options with an Integer tag, which is unboxed to arg1 without
				// the checks made on success.
				mHandler.obtainMessage(3,
						((Integer) options.tag).intValue(), 0, result)
						.sendToTarget();
			}
		}
	}

	@Override
	public void onImageProgress(String url, float progress, Options options) {
	}

}
