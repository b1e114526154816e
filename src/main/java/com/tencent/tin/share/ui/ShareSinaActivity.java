/*
 * Screen that lets the user edit text passed in by the caller and post it to Sina Weibo, with an
 * optional image URL. On create it wires the views and fills the text box from intent extras. It
 * then builds a StatusesAPI from a stored, unexpired token, or starts SSO authorization half a
 * second later. The listeners in this package write into its package-private fields (ssoHandler,
 * accessToken, shareApi, shareSuccess, confirmButton), and SinaRequestListener ends it with
 * RESULT_OK or RESULT_CANCELED.
 */
package com.tencent.tin.share.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.StatusesAPI;
import com.tencent.component.utils.NetworkUtils;
import com.tencent.component.utils.ThreadUtils;
import com.tencent.component.utils.ToastUtil;
import com.tencent.component.widget.ExtendEditText;
import com.tencent.tin.base.ui.TinBaseActivity;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.ProgressDialogUtils;
import com.tencent.tin.module.drawable.IdRes;
import com.tencent.tin.module.drawable.LayoutRes;
import com.tencent.tin.module.drawable.StringRes;
import com.tencent.tin.share.storage.WeiboTokenStore;
import com.tencent.tin.widget.TinTextView;

public class ShareSinaActivity extends TinBaseActivity {

	private View rootLayout;

	private TinTextView titleView;
	TinTextView confirmButton;
	private ImageButton backButton;

	private ExtendEditText editText;

	/**
	 * Set by SinaRequestListener: true when a status was posted, false on a request error.
	 */
	boolean shareSuccess = false;

	private AlertDialog loadingDialog;
	private String content;
	private String suffix;
	private String coverUrl;

	/**
	 * Created in requestLogin and used by every later authorize call and by onActivityResult.
	 */
	SsoHandler ssoHandler;
	private AuthInfo authInfo;
	Oauth2AccessToken accessToken;
	/**
	 * Null until a valid token exists; shareContent treats null as not logged in.
	 */
	StatusesAPI shareApi;

	private int requestCode = -1;

	/**
	 * A single listener instance receives the response of every share request.
	 */
	private RequestListener requestListener = new SinaRequestListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.tin_fragment_sina_share);
		// Must run first, because readIntentExtras writes into editText and bindClickListeners
		// uses the buttons found here.
		initViews();
		readIntentExtras();
		// Creates ssoHandler, which the delayed share and SSO tasks dereference later.
		requestLogin();
		bindClickListeners();
	}

	@Override
	public void onResume() {
		super.onResume();
		// A new focus task is posted on every resume, to run one second later.
		ThreadUtils.postDelayed(new FocusInputRunnable(this), 1000);
	}

	@Override
	public void onPause() {
		super.onPause();
		hideKeyboard();
	}

	@Override
	public void onStop() {
		super.onStop();
		// Dismisses a loading dialog that is still showing when the screen stops.
		dismissDialog(loadingDialog);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Hands SSO results to the Weibo SDK so that it can call back the SinaAuthListener given
		// to authorize.
		ssoHandler.authorizeCallBack(requestCode, resultCode, data);
	}

	private void requestLogin() {
		authInfo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html", "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
		ssoHandler = new SsoHandler(this, authInfo);
		accessToken = WeiboTokenStore.readToken(this);
		// A stored token is reused only when it is non-null, the SDK reports it valid and its
		// expiry time is still ahead of the clock; otherwise authorization starts in 500 ms.
		if (accessToken != null && accessToken.isSessionValid() && System.currentTimeMillis() < accessToken.getExpiresTime()) {
			shareApi = new StatusesAPI(this, "YOUR_WEIBO_APP_KEY", accessToken);
		} else {

			ThreadUtils.postDelayed(new SsoAuthRunnable(this), 500);
		}
	}

	private void initViews() {
		initTitleBar();
		initEditViews();
	}

	private void initTitleBar() {
		titleView = (TinTextView) findViewById(IdRes.bar_title);
		titleView.setVisibility(View.VISIBLE);
		titleView.setText(AppContext.getResources2().getString(StringRes.share_sina_title));
		backButton = (ImageButton) findViewById(IdRes.bar_back_button);
		backButton.setVisibility(View.VISIBLE);
		confirmButton = (TinTextView) findViewById(IdRes.bar_right_button_confirm);
		confirmButton.setVisibility(View.VISIBLE);
		confirmButton.setText(AppContext.getResources2().getString(StringRes.commit));
	}

	private void initEditViews() {
		rootLayout = findViewById(IdRes.root_layout);
		editText = (ExtendEditText) findViewById(IdRes.edit_text);
	}

	private void bindClickListeners() {
		backButton.setOnClickListener(new BackClickListener(this));
		confirmButton.setOnClickListener(new ShareClickListener(this));
	}

	private void readIntentExtras() {
		Intent intent = getIntent();
		if (intent != null) {
			Bundle extras = intent.getExtras();
			if (extras != null) {
				// A missing content or suffix becomes an empty string, while coverUrl stays null
				// when absent, which makes shareContent post text only.
				content = extras.getString("SinaAPI_key_content");
				if (content == null) {
					content = "";
				}
				suffix = extras.getString("SinaAPI_key_suffix");
				if (suffix == null) {
					suffix = "";
				}
				coverUrl = extras.getString("SinaAPI_key_cover_url");
				editText.setText(content);
			}
		}
	}

	/**
	 * Returns true only when a request was sent, leaving the outcome to requestListener; false
	 * means no API client exists yet and nothing was posted.
	 */
	final boolean shareContent() {
		boolean shareStart = false;
		if (shareApi != null) {
			// Posts the current box text rather than the original content, so the user's edits are
			// kept.
			String shareContent = appendSuffix(editText.getText().toString(), suffix);
			if (coverUrl != null) {
				shareApi.uploadUrlText(shareContent, coverUrl, null, null, null, requestListener);
			} else {
				shareApi.update(shareContent, null, null, requestListener);
			}
			shareStart = true;
		}

		return shareStart;
	}

	/**
	 * Joins the two with one space: "hi" and "#tag" give "hi #tag", and an empty suffix leaves a
	 * trailing space, "hi ".
	 */
	private String appendSuffix(final String prefix, final String suffix) {
		return new StringBuilder(prefix).append(" ").append(suffix).toString();
	}

	final void moveCursorToEnd() {
		// Any exception from reading the text or setting the selection is caught and ignored.
		try {
			int length = editText.getText().length();
			editText.setSelection(length);
		} catch (Exception e) {

		}
	}

	final void showKeyboard() {
		editText.requestFocus();
		InputMethodManager manager = ((InputMethodManager) AppContext.getApplication().getSystemService(Context.INPUT_METHOD_SERVICE));
		manager.showSoftInput(editText, 0);
	}

	private void hideKeyboard() {
		InputMethodManager manager = ((InputMethodManager) AppContext.getApplication().getSystemService(Context.INPUT_METHOD_SERVICE));
		manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}

	private void dismissDialog(Dialog dialog) {
		// Accepts null and does nothing when the dialog is not showing.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	void showLoadingDialog(String text) {
		// Does nothing while the activity is finishing, and shows only a toast when there is no
		// network. The dialog is built once, kept in loadingDialog, and its message is replaced on
		// each call.
		if (!isFinishing()) {
			if (!NetworkUtils.isNetworkAvailable(this)) {
				ToastUtil.show(this, getString(StringRes.no_network));
			} else {
				if (loadingDialog == null) {
					loadingDialog = ProgressDialogUtils.createProgressDialog(this);
					loadingDialog.setCancelable(true);
				}
				loadingDialog.setMessage(text);
				loadingDialog.show();
			}
		}
	}
}
