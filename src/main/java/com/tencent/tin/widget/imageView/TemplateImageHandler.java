/*
 * Delivers template image results on the given Looper's thread. Message 2 passes the loaded
 * drawable and the arg1 tag to the view's onDrawableLoaded. Message 3 passes the tag to
 * onLoadFailed. References are cleared after each.
 */
package com.tencent.tin.widget.imageView;

import android.os.Looper;
import android.os.Message;

import com.tencent.component.utils.handler.LooperHandler;

final class TemplateImageHandler extends LooperHandler {
	
	TemplateImageHandler(Looper looper) {
		super(looper);
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.obj != null) {
			TemplateImageResult result = (TemplateImageResult) msg.obj;
			switch (msg.what) {
			case 2:
				result.mView.onDrawableLoaded(result.mDrawable, msg.arg1);
				result.mView = null;
				result.mDrawable = null;
				msg.obj = null;
				break;
			case 3:
				result.mView.onLoadFailed(msg.arg1);
				result.mView = null;
				msg.obj = null;
				break;
			default:
				break;
			}
		}
	}
}
