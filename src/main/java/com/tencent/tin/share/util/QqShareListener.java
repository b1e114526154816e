/*
 * Logs QQ share errors under the ShareUtils tag when the error is non-null, and ignores cancel and
 * completion.
 */
package com.tencent.tin.share.util;

import com.tencent.component.utils.LogUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

final class QqShareListener implements IUiListener {
	@Override
	public void onCancel() {

	}

	@Override
	public void onComplete(Object response) {
	}

	@Override
	public void onError(UiError error) {
		if (error != null) {
			LogUtil.d("ShareUtils", "error occurs when share to qq, code:" + error.errorCode + ", msg:" + error.errorMessage);
		}
	}
}
