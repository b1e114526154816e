/*
 * Negative button of the login-failure dialog: closes the dialog, runs SignProxyInterface.init
 * with the host activity, then finishes the fragment.
 */
package com.tencent.tin.account.login.ui;

import android.content.DialogInterface;

import com.tencent.tin.proxy.a.SignProxyInterface;

class CancelLoginClickListener implements DialogInterface.OnClickListener{
	final LoginAuthFragment fragment;

	CancelLoginClickListener(LoginAuthFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		SignProxyInterface.getInstance().init(this.fragment.getActivity());
		this.fragment.finishFragment();
	}
}
