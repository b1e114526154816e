/*
 * Shows a login popup with WeChat and QQ authorization buttons, a cancel button and a progress
 * bar. onCreate subscribes the fragment to "login" events. onCreateView wires the buttons, hides
 * WeChat when it is not installed, and swaps in a "blank" button variant based on the last stored
 * login type. A WeChat tap goes to onTabSelected and a QQ tap goes to onRefresh; each checks the
 * network first and then starts authorization through its manager. The result comes back through
 * onEventMainThread, which swaps the buttons for the progress bar and passes the data to the
 * inherited success or failure handlers.
 */
package com.tencent.tin.account.login.ui;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.tencent.component.account.login.LoginBasic;
import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.tin.account.auth.QqAuthManager;
import com.tencent.tin.account.auth.WechatAuthManager;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.DebugMode;
import com.tencent.tin.module.R;
import com.tencent.tin.staticstic.event.ReportPayload;
import com.tencent.tin.support.ui.FeedbackFragment;
import com.tencent.tin.widget.TinTextView;
import com.tencent.component.utils.LogUtil;
import com.tencent.component.utils.NetworkUtils;
import com.tencent.component.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class AuthPopupFragment extends LoginAuthFragment implements
	View.OnClickListener{

	private static final String  TAG = AuthPopupFragment.class.getSimpleName();
	private ImageView wechatAuthButton;
	private ImageView qqAuthButton;
	private ImageView cancelButton;
	private ImageView qqAuthBlank;
	private ImageView wechatAuthBlank;
	private LinearLayout loginButtonLayout;
	private ProgressBar loginProgress;
	/**
	 * Read only by startAuthPage; while null, the feedback page gets no auth info.
	 */
	private LoginBasic.AuthArgs authArgs;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtil.log(TAG, "DialogAuthFragment create");
		LogUtil.log(TAG,"debug:"+ getActivity().getClass().toString());
		// Registers for "login" events with codes 2, 3 and 4. This must happen in onCreate, before
		// any authorization starts, or the results would never reach onEventMainThread.
		isContentRoot();
	}


	/**
	 * Stores the title under "Title" and the page under "PAGE" in the arguments bundle, so they
	 * survive fragment re-creation.
	 */
	public static AuthPopupFragment newInstance(String title, String jumpPage) {
		AuthPopupFragment fragment = new AuthPopupFragment();
		Bundle args = new Bundle();
		args.putString("Title", title);
		args.putString("PAGE", jumpPage);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.tin_auth_popup_layout, null);
		initViews(contentView);
		return contentView;
	}

	@Override
	public void onClick(View v) {
		// The normal button and its blank variant share one action, because performFinish2 may
		// show either one in place of the other.
		if(v.getId() == R.id.WeiXinAuthButton || v.getId() == R.id.WeiXinAuthButton_blank){
			onTabSelected();
		}
		else if(v.getId() == R.id.QQAuthButton|| v.getId() == R.id.QQAuthButton_blank){
			onRefresh();
		}
		else if(v.getId() == R.id.CancelButton){
			// The dialog is looked up by tag. If none is found, nothing is dismissed, but the
			// statistic below is still reported.
			DialogFragment diaFragment = (DialogFragment)getActivity().getSupportFragmentManager().findFragmentByTag("AuthFragmentDialogFragment");
			if(diaFragment != null){
				diaFragment.dismiss();
			}
			Map<Integer, String> valueMap = new HashMap<Integer, String>();
			valueMap.put(0, "48");
			ReportPayload payload = new ReportPayload(valueMap);
			AppContext.getStatistic().report(payload);
		}
	}

	protected void initViews(View contentView) {
		setRetainInstance(false);
		// Without this call, onCreateOptionsMenu and onOptionsItemSelected are never invoked for
		// this fragment.
		setHasOptionsMenu(true);

		wechatAuthButton = (ImageView) contentView.findViewById(R.id.WeiXinAuthButton);
		wechatAuthButton.setOnClickListener(this);
		wechatAuthBlank = (ImageView) contentView.findViewById(R.id.WeiXinAuthButton_blank);
		wechatAuthBlank.setOnClickListener(this);
		qqAuthButton = (ImageView) contentView.findViewById(R.id.QQAuthButton);
		qqAuthButton.setOnClickListener(this);
		qqAuthBlank = (ImageView) contentView.findViewById(R.id.QQAuthButton_blank);
		qqAuthBlank.setOnClickListener(this);
		cancelButton = (ImageView) contentView.findViewById(R.id.CancelButton);
		cancelButton.setOnClickListener(this);
		loginProgress = (ProgressBar) contentView.findViewById(R.id.login_progress);
		loginButtonLayout = (LinearLayout) contentView.findViewById(R.id.login_button_layout);

		// With WeChat absent, both WeChat views are hidden and the button layout gets another
		// background. A one-shot listener then resizes that layout after the first layout pass.
		if (!WechatAuthManager.getInstance(getActivity()).isWechatInstalled()) {
			wechatAuthButton.setVisibility(View.GONE);
			wechatAuthBlank.setVisibility(View.GONE);
			final View layoutView = contentView.findViewById(R.id.login_button_layout);
			layoutView.setBackgroundResource(R.drawable.login_pic2);
			contentView.getViewTreeObserver().addOnGlobalLayoutListener(new AuthPopupLayoutListener(this, contentView, layoutView));
		}

		// Must run after the view fields are assigned, since it changes their visibility. Its
		// WeChat branch re-checks installation, so it keeps the hiding done above.
		performFinish2();

		TinTextView titleView = (TinTextView)contentView.findViewById(R.id.login_popup_title);
	}

	private void isContentRoot() {
			EventCenter.instance.addUIObserver(this, "login", 2, 3, 4);
	}

	protected void onRefresh() {
		// An unavailable network only shows a toast. A false return from the QQ login call shows
		// an error toast.
		if (!NetworkUtils.isNetworkAvailable(getActivity())) {
			ToastUtil.show(getActivity(), "网络不可用，请检查网络");
		} else {
			boolean success = QqAuthManager.getInstance(getActivity()).login(this);
			if (!success) {
				ToastUtil.show(getActivity(), "登录异常");
			}
		}
	}

	protected void onTabSelected() {
		if (!NetworkUtils.isNetworkAvailable(getActivity())) {
			ToastUtil.show(getActivity(), "网络不可用，请检查网络");
		} else {
			// Authorization runs only with network and WeChat installed. A false return from
			// authorize() is silent; only success is logged.
			if (!WechatAuthManager.getInstance(getActivity()).isWechatInstalled()) {
				ToastUtil.show(getActivity(), "请安装微信！");
			} else {
				boolean success = WechatAuthManager.getInstance(getActivity()).authorize();
				if (success) {
					LogUtil.log(TAG, "start to wechat auth");
				}
			}
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);

		// The debug build mode selects a separate menu resource.
		if (DebugMode.isDebugMode()) {
			inflater.inflate(R.menu.debug_sign, menu);
		} else {
			inflater.inflate(R.menu.sign, menu);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		int id = item.getItemId();

		if (id == R.id.action_sever_setting) {
			onEnterForeground();
		} else if (id == R.id.action_support) {
			// Passes null, so the WeChat log flag in startAuthPage stays unset; only the auth info
			// is attached.
			startAuthPage(null);
		} else {
			// Unhandled items go to the superclass, and its return value is passed on.
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}

	/**
	 * 根据上次登录方式调整授权按钮的显示
	 */
	private void performFinish2() {
		// Defaults to "" when nothing is stored. "QQ" shows the QQ blank variant, "WX" shows the
		// WeChat blank variant, and any other value leaves the default buttons.
		String lastLoginType = AppContext.getPreferences().getSharedPreferences().getString("login_last_login_by_what", "");
		if ("QQ".equals(lastLoginType)) {
			LogUtil.log(TAG, "LAST_LOGNIN_TYPE_QQ " + lastLoginType);
			showQqAuthBlank();
		} else if ("WX".equals(lastLoginType)) {
			LogUtil.log(TAG, "LAST_LOGNIN_TYPE_WECHAT " + lastLoginType);
			unregisterCallbacks();
		} else {
			LogUtil.log(TAG, "LAST_LOGNIN_TYPE_UNKNOW " + lastLoginType);
		}
	}

	public void showQqAuthBlank() {
		qqAuthButton.setVisibility(View.GONE);
		qqAuthBlank.setVisibility(View.VISIBLE);
	}

	/**
	 * Hides the normal WeChat button. The blank variant is shown only if WeChat is installed;
	 * otherwise both stay hidden.
	 */
	public void unregisterCallbacks() {
		if (!WechatAuthManager.getInstance(getActivity()).isWechatInstalled()) {
			LogUtil.log(TAG, "NO WECHAT INSTALLED");
			wechatAuthButton.setVisibility(View.GONE);
			wechatAuthBlank.setVisibility(View.GONE);
		} else {
			wechatAuthButton.setVisibility(View.GONE);
			wechatAuthBlank.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onEventMainThread(Event ev) {
		LogUtil.log(TAG, "onEventMainThread:" + ev.what);
		final String source = ev.source.getName();
		// Events from other sources are ignored. Within "login", only codes 2 and 3 are acted on,
		// and anything else falls to default.
		if ("login".equalsIgnoreCase(source)) {
			switch (ev.what) {
				// QQ 登录结果
				case 2:
					// QQ params are either [true, openId, openKey, expireDate as Long] or [false,
					// code as Integer, message]. An empty array is ignored.
					Object[] objectArray2 = (Object[]) ev.params;
					if (objectArray2.length > 0) {
						boolean result = (Boolean) objectArray2[0];
						if (result) {
							String openId = String.valueOf(objectArray2[1]);
							String openKey = String.valueOf(objectArray2[2]);
							long expireDate = (Long) objectArray2[3];
							// The UI is set to the waiting state before the result is handed on,
							// so the buttons cannot be tapped again meanwhile.
							postLoginSuccessEvent(true);
							onQqAuthSucceed(openId, openKey, expireDate);
						} else {
							int code = (Integer) objectArray2[1];
							String msg = String.valueOf(objectArray2[2]);
							postLoginSuccessEvent(false);
							handleAuthFailure("qq", code, msg);
						}
					}
					break;
				// 微信授权结果
				case 3:
					// WeChat params are either [true, token] or [false, error code as Integer,
					// message]. The token goes to loadFragmentClass.
					Object[] objectArray = (Object[]) ev.params;
					if (objectArray.length > 0) {
						boolean result = (Boolean) objectArray[0];
						if (result) {
							String token = String.valueOf(objectArray[1]);
							postLoginSuccessEvent(true);
							loadFragmentClass(token);
						} else {
							int errorCode = (Integer) objectArray[1];
							String errorMsg = String.valueOf(objectArray[2]);
							postLoginSuccessEvent(false);
							handleAuthFailure("wechat", errorCode, errorMsg);
						}
					}
					break;
				default:
					break;
			}
		}
	}

	/**
	 * 回调事件之后，根据回调登录结果，隐藏或显示QQ登录/微信登录按钮，
	 * 或登录进度条
	 */
	private void postLoginSuccessEvent(boolean isSuccess) {
		// Success and failure are mutually exclusive states: exactly one of the button group and
		// the progress bar is visible.
		if (isSuccess) {
			loginButtonLayout.setVisibility(View.GONE);
			cancelButton.setVisibility(View.GONE);
			loginProgress.setVisibility(View.VISIBLE);
		} else {
			loginButtonLayout.setVisibility(View.VISIBLE);
			cancelButton.setVisibility(View.VISIBLE);
			loginProgress.setVisibility(View.GONE);
		}
	}

	private void onEnterForeground() {
	}

	/*
	 * 跳转到反馈界面，附带授权信息
	 */
	private void startAuthPage(String params) {
		Bundle bundle = new Bundle();
		if (authArgs != null) {
			// Produces, for example, "authType:1;authId:abc;authToken:xyz" from the three fields
			// of authArgs.
			bundle.putString(FeedbackFragment.EXTRA_INFO, "authType:" + authArgs.authType + ";authId:" + authArgs.authId + ";authToken:" + authArgs.authToken);
		}
		if ("wechat".equals(params)) {
			bundle.putBoolean(FeedbackFragment.EXTRA_WITH_WECHAT_LOG, true);
		}
		openFragment(FeedbackFragment.class, bundle);
	}

	@Override
	public void onDestroy() {
		LogUtil.log(TAG, "DialogAuthFragment onDestroy");
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		// Logs whether the fragment was still resumed when its view was torn down.
		LogUtil.log(TAG, "DialogAuthFragment onDestroyView:" + isResumed());
		super.onDestroyView();
	}

}
