/*
 * Bottom action-sheet dialog built from a fixed layout: callers add styled buttons one by one, may
 * set a title and a cancel listener, and then show it. Every constructor looks up the views and
 * binds the cancel button and a main-looper handler, and all public methods rely on that.
 * Resources are read through inflateContext, which is the theme context when one is given, while
 * new buttons are created with baseContext. On show, the sheet and background start invisible and
 * a posted ActionSheetShowRunnable takes over once the window is up. Taps above the button area,
 * the menu key and the cancel button all close it.
 */
package com.tencent.tin.widget;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.component.annotation.Public;
import com.tencent.component.utils.handler.BaseHandler;
import com.tencent.component.widget.BaseDialog;
import com.tencent.tin.common.Dimens;
import com.tencent.tin.common.DrawableIds;
import com.tencent.tin.common.LayoutIds;
import com.tencent.tin.common.StyleIds;
import com.tencent.tin.common.ViewIds;

import java.util.ArrayList;

public class ActionSheetDialog extends BaseDialog implements DialogInterface.OnCancelListener {

	private Button cancelButton;
	private LinearLayout buttonContainer;
	private int buttonCount = 0;
	private ArrayList<Button> buttons = new ArrayList<Button>();
	private View.OnClickListener cancelListener = null;
	private BaseHandler handler;
	/**
	 * These are button styles for addButton; any other value keeps the normal look.
	 */
	@Public
	public static final int BUTTON_NORMAL = 0;
	@Public
	public static final int BUTTON_DELETE = 1;
	@Public
	public static final int BUTTON_CANCEL = 4;
	private View contentView;
	LinearLayout contentContainer;
	RelativeLayout background;
	TranslateAnimation slideAnimation;
	TextView titleView;
	protected Context baseContext;
	protected Context inflateContext;
	protected Context themeContext;

	/**
	 * drawableId goes to BaseDialog as its second argument; the boolean constructor passes a style
	 * id here.
	 */
	public ActionSheetDialog(Context context, int drawableId) {
		super(context, drawableId);
		baseContext = context;
		inflateContext = context;
		setContentView(LayoutIds.dialog_actionsheet);
		findViews();
		bindListeners();
	}

	public ActionSheetDialog(Context context) {
		// null selects the (Context, Context) constructor, so no theme context is used.
		this(context, null);
	}

	@Public
	public ActionSheetDialog(Context actualContext, Context themeContext) {
		super(actualContext, StyleIds.TransparentNoTitle);
		baseContext = actualContext;
		this.themeContext = themeContext;

		if (themeContext != null)
			this.inflateContext = themeContext;
		else
			this.inflateContext = actualContext;

		// The layout is inflated through inflateContext, and contentView is kept so bindListeners
		// can make taps on it dismiss the sheet.
		contentView = LayoutInflater.from(inflateContext).inflate(
				LayoutIds.dialog_actionsheet, null);
		setContentView(contentView);
		findViews();
		bindListeners();
	}

	@Public
	public ActionSheetDialog(Context context, boolean isTitle) {
		this(context, isTitle ? StyleIds.TransparentWithTitle
				: StyleIds.TransparentNoTitle);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The menu key closes the sheet but is still passed on to the superclass.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			dismiss();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Public
	public Button addButton(int textId, int type, View.OnClickListener listener) {
		// Text ids resolve against inflateContext, the same resources used for styling.
		Resources res = ActionSheetDialog.this.inflateContext.getResources();
		String text = res.getString(textId);
		return addButton(text, type, listener);
	}

	@Public
	public Button addButton(String text, int type, View.OnClickListener listener) {
		Button button = new Button(baseContext);
		// The button is added first because a new Button has no layout params until its
		// LinearLayout parent assigns them; without this, getLayoutParams would return null.
		buttonContainer.addView(button);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) button
				.getLayoutParams();
		params.width = LinearLayout.LayoutParams.MATCH_PARENT;
		params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
		params.topMargin = (int) ActionSheetDialog.this.inflateContext
				.getResources().getDimension(Dimens.dp15);
		button.setLayoutParams(params);
		int res = DrawableIds.selector_action_sheet_normal;
		int color = Color.BLACK;

		switch (type) {
		case BUTTON_NORMAL:
			res = DrawableIds.selector_action_sheet_normal;
			color = Color.BLACK;
			break;
		case BUTTON_DELETE:
			res = DrawableIds.selector_action_sheet_delete;
			color = Color.WHITE;
			break;
		case BUTTON_CANCEL:
			res = DrawableIds.selector_action_sheet_cancel;
			color = Color.WHITE;
			break;
		}

		Drawable resource = ActionSheetDialog.this.inflateContext
				.getResources().getDrawable(res);
		button.setBackgroundDrawable(resource);
		button.setTextColor(color);
		// The unit is scaled pixels, the default of setTextSize(float).
		button.setTextSize(20);
		button.setText(text);
		button.setOnClickListener(listener);
		buttonCount++;
		buttons.add(button);
		return button;
	}

	@Public
	@Override
	public void show() {
		if (!isShowing()) {
			// Nothing is shown when the host activity is finishing, as its window can no longer
			// carry a dialog; non-activity contexts are always allowed.
			if (!(baseContext instanceof Activity)
					|| !((Activity) baseContext).isFinishing()) {
				super.show();
				// Both stay hidden until the posted ActionSheetShowRunnable runs on the main
				// looper, which with zero delay is still after super.show returns.
				contentContainer.setVisibility(View.INVISIBLE);
				background.setVisibility(View.INVISIBLE);
				handler.postDelayed(new ActionSheetShowRunnable(this), 0);
			}
		}
	}

	private void findViews() {
		buttonContainer = (LinearLayout) findViewById(ViewIds.customButtonContainer);
		contentContainer = (LinearLayout) findViewById(ViewIds.mContainer);
		cancelButton = (Button) findViewById(ViewIds.actionSheetCancelButton);
		cancelButton.setDrawingCacheEnabled(false);
		background = (RelativeLayout) findViewById(ViewIds.background);
		titleView = (TextView) findViewById(ViewIds.title);
		// The title stays hidden until setTitle is called.
		titleView.setVisibility(View.GONE);
		titleView.setText("");
	}

	private void bindListeners() {
		// the layout-id constructor sets no content view
		if (contentView != null)
			contentView.setOnClickListener(new ActionSheetDismissListener(this));
		cancelButton.setOnClickListener(new ActionSheetCancelListener(this));
		// This main-looper handler is used by show, and creating it here gives every constructor
		// one.
		handler = new BaseHandler(Looper.getMainLooper());
	}

	@Public
	public void setTitle(String title) {
		// The change is posted to the title view's queue, so the text is applied on its UI thread
		// after pending work.
		titleView.post(new ActionSheetTextRunnable(this, title));
	}

	@Public
	public void setCancelListener(View.OnClickListener listener, int index) {
		// This replaces the ActionSheetCancelListener bound in bindListeners, and the index is
		// stored as the button's tag for the listener to read.
		cancelButton.setOnClickListener(listener);
		cancelButton.setTag(Integer.valueOf(index));
		cancelListener = listener;
		// Registering the dialog as its own OnCancelListener routes Back-key and other cancels to
		// the same listener.
		setOnCancelListener(this);
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if (cancelListener != null)
			try {
				// The listener gets a null view, so it must not rely on its argument, and its
				// exceptions are swallowed so cancelling never throws.
				cancelListener.onClick(null);
			} catch (Exception e) {
			}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			float y = event.getY();
			int top = buttonContainer.getTop();
			// For example, a press at y=100 with the button container's top at 300 dismisses the
			// sheet, while any press at or below 300 does not.
			if (y < top)
				dismiss();
		}
		return super.onTouchEvent(event);
	}

}
