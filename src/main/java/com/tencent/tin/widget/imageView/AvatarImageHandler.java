/*
 * Dispatches messages on the given Looper's thread. Message 1 invalidates the avatar view carried
 * in obj. Message 65535 hands an AvatarImageResult's drawable and its arg1 tag to that view, then
 * clears the result's references.
 */
package com.tencent.tin.widget.imageView;

import android.os.Looper;
import android.os.Message;

import com.tencent.component.utils.handler.BaseHandler;

final class AvatarImageHandler extends BaseHandler {
	AvatarImageHandler(Looper looper) {
		super(looper);
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.obj != null) {
			switch (msg.what) {
			case 1:
				((TinAvatarImageView)msg.obj).invalidate();
				break;
			case 65535:
				AvatarImageResult result = (AvatarImageResult) msg.obj;
				result.mView.onDrawableLoaded(result.mDrawable, msg.arg1);
				result.mView = null;
				result.mDrawable = null;
				msg.obj = null;
				break;
			default:
				break;
			}
		}
	}
}
