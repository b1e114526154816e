/*
 * Receives the outcome of the anonymous WNS registration that CoverAuthFragment.onTabSelected
 * starts, and on success moves the app on through applyNavigationMode.
 */
package com.tencent.tin.account.login.ui;

import com.tencent.tin.account.TinAccount;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.wns.ipc.RegisterArgs;
import com.tencent.wns.ipc.RegisterCallback;
import com.tencent.wns.ipc.RegisterResult;

class AnonymousRegisterCallback extends RegisterCallback {
	final CoverAuthFragment fragment;

	AnonymousRegisterCallback(CoverAuthFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRegisterFinished(RegisterArgs args, RegisterResult result) {
      AppContext.getUserSession().getLoginStatus();
      TinAccount account = AppContext.getAccount().getActiveAccount();
      Logger.info(CoverAuthFragment.TAG, "anony register result: " + result);
      // A nonzero result code only logs an error and leaves the cover screen as it is; zero shows
      // the other UI and finishes the fragment.
      if (result.getResultCode() != 0)
        Logger.error(CoverAuthFragment.TAG, "anony register result: " + result);
      else
    	  fragment.applyNavigationMode();
	}
}
