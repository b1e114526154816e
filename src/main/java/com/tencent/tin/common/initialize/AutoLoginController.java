/*
 * Logs the stored active account in again through a single shared instance. init posts
 * performAutoLogin to the main handler in the main process only, and performAutoLogin may be
 * called again later with fromUser true. It returns early when the session is already logged in or
 * logging in; otherwise it builds login arguments from the active account and hands them to the
 * user session with itself as the listener. onLoginResult then turns the result code into the
 * "login" event.
 */
package com.tencent.tin.common.initialize;

import android.os.Bundle;

import com.tencent.component.account.login.LoginBasic;
import com.tencent.component.account.login.LoginListener;
import com.tencent.component.account.login.LoginManager;
import com.tencent.component.app.BaseApplication;
import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.EventSource;
import com.tencent.tin.account.TinAccount;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.log.Logger;

/**
 * Logs the stored active account in again without asking the user. The result is posted as
 * "login" event 1 with {Boolean succeeded}.
 */
public final class AutoLoginController implements LoginListener {
	private static final String TAG = "AutoLoginController";
	private static final AutoLoginController instance = new AutoLoginController();

	private AutoLoginController() {
	}

	public static AutoLoginController getInstance() {
		return instance;
	}

	/**
	 * In the main process a stored account is logged in at start, once the application has set up
	 * its network engine (posted behind onCreate).
	 */
	public void init(BaseApplication application, boolean mainProcess) {
		if (!mainProcess)
			return;
		AppContext.getMainHandler().post(new Runnable() {
			@Override
			public void run() {
				performAutoLogin(false);
			}
		});
	}

	/**
	 * Starts the login of the active account. Returns true when a login is running or has
	 * succeeded, false when there is no account to log in.
	 */
	public boolean performAutoLogin(boolean fromUser) {
		// Checking the status first keeps a second call, such as a retry during the start-up
		// login, from starting a parallel login.
		LoginManager.LoginStatus status = AppContext.getUserSession().getLoginStatus();
		if (status == LoginManager.LoginStatus.LOGIN_SUCCEED || status == LoginManager.LoginStatus.LOGIN_PENDING)
			return true;
		TinAccount account = AppContext.getAccount().getActiveAccount();
		if (account == null) {
			Logger.info(TAG, "no active account, fromUser:" + fromUser);
			return false;
		}
		// fromUser changes only the log lines; both paths send the same id, type, name and
		// push_enabled extra.
		LoginBasic.LoginArgs args = new LoginBasic.LoginArgs();
		args.id = account.getId();
		args.type = account.getType();
		args.name = account.getExtras().getString(TinAccount.EXTRA_NAME);
		args.getExtras().putBoolean("push_enabled", true);
		Logger.info(TAG, "auto login " + args.id + ", fromUser:" + fromUser);
		AppContext.getUserSession().login(args, this, null);
		return true;
	}

	@Override
	public void onLoginResult(int result, Bundle extras) {
		Logger.info(TAG, "auto login result:" + result);
		// Only result code 0 is posted as true; every other code, including unknown ones, is
		// posted as false.
		EventCenter.instance.post(new EventSource("login"), 1, Event.EventRank.NORMAL, new Object[] { Boolean.valueOf(result == 0) });
	}
}
