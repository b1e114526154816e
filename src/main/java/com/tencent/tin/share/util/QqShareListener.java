package com.tencent.tin.share.util;

import com.tencent.component.utils.LogUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * Cancel and completion are ignored. Only errors are logged, and a null error is skipped.
 */
final class QqShareListener implements IUiListener {
	@Override
	public void onCancel() {

	}

	@Override
	public void onComplete(Object arg0) {
	}

	@Override
	public void onError(UiError arg0) {
		if (arg0 != null) {
			LogUtil.d("ShareUtils", "error occurs when share to qq, code:" + arg0.errorCode + ", msg:" + arg0.errorMessage);
		}
	}
}
