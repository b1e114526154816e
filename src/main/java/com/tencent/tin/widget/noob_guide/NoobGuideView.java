/*
 * A guide overlay that inflates its layout into itself and shows a picture set by resource id. It
 * removes itself from its parent on a tap, after a posted delay, or on a direct dismiss call, and
 * a removal fires the optional OnCancelCallback. The pop-in animation is deferred to the next
 * global layout through ShowAnimationListener, so it takes effect on the layout pass that follows
 * startShowAnimation.
 */
package com.tencent.tin.widget.noob_guide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tencent.tin.common.R;

public class NoobGuideView extends RelativeLayout {

	private final int startOffset = 1000;
	private final int animDuration = 300;

	private ImageView picView;
	/**
	 * Optional; dismiss invokes it only after the view has actually been removed from a parent.
	 */
	private OnCancelCallback cancelCallback;

	/**
	 * Taps anywhere on the view reach NoobGuideClickListener and dismiss it.
	 */
	public NoobGuideView(final Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.layout_noob_guide, this);
		// findViewById can find the picture only because the inflate above has already attached
		// the layout's children to this view.
		picView = (ImageView) findViewById(R.id.noob_pic);
		setClickable(true);
		setOnClickListener(new NoobGuideClickListener(this));
	}

	public void setNoobPicResourceId(int resourceId) {
		picView.setImageResource(resourceId);
	}

	/**
	 * No-op when there is no ViewGroup parent, such as before attachment or after an earlier
	 * dismiss; the callback then does not fire, so a tap followed by the delayed task notifies
	 * only once per attachment.
	 */
	public void dismiss() {
		ViewParent parent = getParent();
		if (parent instanceof ViewGroup) {
			((ViewGroup) parent).removeView(this);
			if (cancelCallback != null) {
				cancelCallback.onCancel();
			}
		}
	}

	/**
	 * 10秒之后自动消失
	 */
	public void scheduleDismiss() {
		// The attachment check happens only at scheduling time; if the view is dismissed earlier,
		// the delayed task later finds no parent and does nothing.
		if (getParent() instanceof ViewGroup) {
			postDelayed(new DismissTask(this), 10000);
		}
	}

	public OnCancelCallback getOnCancelCallback() {
		return cancelCallback;
	}

	public void setOnCancelCallback(OnCancelCallback callback) {
		this.cancelCallback = callback;
	}

	/**
	 * Registers a one-shot listener; the animation starts on the next global layout of the view
	 * tree, not immediately.
	 */
	public void startShowAnimation() {
		getViewTreeObserver().addOnGlobalLayoutListener(
				new ShowAnimationListener(this));
	}

}
