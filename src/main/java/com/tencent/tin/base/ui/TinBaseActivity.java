/*
 * Adds a login check, an exit broadcast receiver and fragment redirection to the host activity. On
 * create it checks the session's login status. If the user is neither logged in nor pending and
 * auto login is not used or returns false, it posts a login request event and clears the saved
 * state so nothing is restored. A launched fragment whose class extends TinRedirectFragment and
 * names a different container activity starts that activity; every other fragment goes through the
 * base launch.
 */
package com.tencent.tin.base.ui;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewConfiguration;

import com.tencent.component.account.login.LoginManager;
import com.tencent.component.utils.LogUtil;
import com.tencent.component.utils.ThreadUtils;
import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.EventSource;
import com.tencent.component.utils.event.Observer;
import com.tencent.tin.account.TinAccount;
import com.tencent.tin.base.business.BusinessCallback;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.NetworkEngineNames;
import com.tencent.tin.common.initialize.AutoLoginController;

import java.lang.reflect.Field;

public class TinBaseActivity extends BaseHostActivity implements Observer, BusinessCallback {

	private boolean needsLoginCheck;
	private Bundle savedState;
	protected BroadcastReceiver exitReceiver = new ExitReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		LogUtil.info("TinBaseActivity", "TinBaseActivity onCreate");
		// Clearing the bundle before super.onCreate makes the superclass and the dispatcher
		// restore from an empty state whenever login is required.
		if (!checkLoginState(savedInstanceState) && savedInstanceState != null)
			savedInstanceState.clear();
		savedState = savedInstanceState;
		super.onCreate(savedInstanceState);
		disablePermanentMenuKey();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (needsLoginCheck) {
			needsLoginCheck = false;
			requestLogin();
		}
		// Only broadcasts from senders holding the named permission reach exitReceiver. The
		// receiver is registered again on every resume.
		IntentFilter filter = new IntentFilter();
		filter.addAction("GET_WHAT_LOGOUT_FINISH");
		filter.addAction("GET_WHAT_EXIT_APP");
		registerReceiver(exitReceiver, filter,
				"com.tencent.tin.permission.exit", null);
	}

	@Override
	protected void onDestroy() {
		// Stops event delivery to this activity before the receiver is released.
		EventCenter.instance.removeObserver(this);
		if (exitReceiver != null) {
			try {
				// Unregistration errors are swallowed, and the field is set to null only after a
				// successful unregister.
				unregisterReceiver(exitReceiver);
				exitReceiver = null;
			} catch (Throwable e) {
			}
		}
		super.onDestroy();
	}

	public boolean checkLoginState(Bundle bundle) {
		boolean result = true;
		LoginManager.LoginStatus loginStatus = AppContext.getUserSession()
				.getLoginStatus();
		if (loginStatus == LoginManager.LoginStatus.LOGIN_SUCCEED)
			result = true;
		else if (loginStatus == LoginManager.LoginStatus.LOGIN_PENDING)
			result = true;
		else {
			TinAccount account = AppContext.getAccount().getCurrentAccount();
			// Auto login is tried only for an existing account whose extras do not set auto_login
			// to true, and the check passes only if performAutoLogin(true) returns true.
			if (account != null
					&& !account.getExtras().getBoolean("auto_login", false)
					&& AutoLoginController.getInstance().performAutoLogin(true))
				result = true;
			else {
				requestLogin();
				result = false;
			}
		}
		return result;
	}

	private void requestLogin() {
		// onCreate assigns savedState only after checkLoginState returns, so a login request made
		// from onCreate always posts event code 12. Later calls see the bundle that was passed to
		// onCreate.
		if (savedState != null) {
			EventSource eventSource = new EventSource(
					NetworkEngineNames.networkEngineClassName);
			EventCenter.instance.post(eventSource, 11,
					Event.EventRank.NORMAL);
			LogUtil.info("TinBaseActivity", "need to re-login");
		} else {
			EventSource eventSource = new EventSource(
					NetworkEngineNames.networkEngineClassName);
			EventCenter.instance.post(eventSource, 12,
					Event.EventRank.NORMAL);
			LogUtil.info("TinBaseActivity", "need to login");
		}
	}

	@Override
	public void onEventAsync(Event event) {
	}

	@Override
	public void onEventBackgroundThread(Event event) {
	}

	@Override
	public void onEventMainThread(Event event) {
	}

	@Override
	public void onEventPostThread(Event event) {
	}

	private void disablePermanentMenuKey(){
		try
	    {
	        ViewConfiguration config = ViewConfiguration.get(this);
	        // Sets ViewConfiguration's private sHasPermanentMenuKey flag to false through
	        // reflection. Any failure is swallowed and leaves the flag unchanged.
	        Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
	        if(menuKeyField != null)
	        {
	            menuKeyField.setAccessible(true);
	            menuKeyField.setBoolean(config, false);
	        }
	    }
	    catch (Exception ex)
	    { }
	}
	
	/**
	 * Posts the runnable to the UI thread's queue; it runs after the current work there, also
	 * when called on the UI thread.
	 */
	public void postToUiThread(Runnable runnable) {
		ThreadUtils.postOnUiThread(runnable);
	}

	@Override
	public final FragmentTransaction getFragmentTransaction() {
		// Every transaction that the base launchFragment commits comes from
		// FragmentTransactionWrapper.wrap over this activity's fragment manager.
		return FragmentTransactionWrapper.wrap(getSupportFragmentManager());
	}

	@Override
	protected final void launchFragment(Intent intent, boolean push) {
		String str = getComponentClassName(intent);
		Class<?> containerClass = null;
		// Null when the class name is missing, cannot be loaded or does not extend
		// TinRedirectFragment; the fragment then opens in this activity.
		Class<? extends TinRedirectFragment> clazz = findFragmentClass(str);
		if (clazz != null)
			containerClass = TinRedirectFragment.getContainerClass(clazz);
		// A container equal to this activity's own class also stays here, so a fragment already
		// inside its container does not start another copy of that activity.
		if ((containerClass != null) && (containerClass != getClass())) {
			// setClass overwrites the component, so the fragment's class name travels in the extra
			// that TinContainerActivity reads.
			intent.setClass(this, containerClass);
			intent.putExtra(TinContainerActivity.EXTRA_FRAGMENT_NAME, str);
			startActivity(intent);
		} else
			super.launchFragment(intent, push);
	}

	private static String getComponentClassName(Intent intent) {
		ComponentName component = null;
		if (intent != null)
			component = intent.getComponent();
		if (component != null)
			return component.getClassName();
		return null;
	}

	private static Class<? extends TinRedirectFragment> findFragmentClass(
			String clazzName) {
		Class<TinRedirectFragment> tinRedirectFragmentClass;
		try {
			tinRedirectFragmentClass = TinRedirectFragment.class;
			// Any Throwable, including the one thrown for a null name, makes the method return
			// null.
			Class<?> clazz = Class.forName(clazzName);
			if (tinRedirectFragmentClass.isAssignableFrom(clazz)) {
				return (Class<? extends TinRedirectFragment>) clazz;
			}
		} catch (Throwable e) {
		}
		return null;
	}
}
