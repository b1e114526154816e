/*
 * Turns an image-loader success into a 65535 message on the given Handler, so the drawable reaches
 * the view on the handler's thread. The message carries an AvatarImageResult, with the Integer tag
 * from the load options as arg1. The view is held weakly, so a view that has been collected gets
 * no result. Cancel, failure and progress are ignored.
 */
package com.tencent.tin.widget.imageView;

import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.tencent.tin.media.image.ImageLoadCallback;
import com.tencent.tin.media.image.TinImageLoader.Options;

import java.lang.ref.WeakReference;

public class AvatarImageLoadListener implements ImageLoadCallback{
	private final WeakReference<TinAvatarImageView> mViewRef;
	private final Handler mHandler;

	public AvatarImageLoadListener (TinAvatarImageView view, Handler handler) {
		mViewRef = new WeakReference<TinAvatarImageView>(view);
		mHandler = handler;
	}

	@Override
	public void onImageLoaded(String url, Drawable drawable, Options options) {
		// A result is sent only when a drawable is present and the options carry an Integer tag.
		if (options != null && options.tag != null && (options.tag instanceof Integer) && drawable != null && mViewRef != null) {
			TinAvatarImageView view = mViewRef.get();
			if (view != null) {
				AvatarImageResult result = new AvatarImageResult();
				result.mView = view;
				result.mDrawable = drawable;
				mHandler.obtainMessage(65535,
						((Integer) options.tag).intValue(), 0, result)
						.sendToTarget();
			}
		}
	}

	@Override
	public void onImageCanceled(String url, Options options) {

	}

	@Override
	public void onImageFailed(String url, Options options) {

	}

	@Override
	public void onImageProgress(String url, float progress,
			Options options) {

	}
}
