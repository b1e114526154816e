/*
 * Lays out a horizontal strip of tab views that keeps one tab selected, draws that tab above the
 * others and slides its indicator from the previously selected tab. Each tab's tag must be its
 * indicator View, and each tab must be a RelativeLayout whose first child is an ImageView, because
 * setCurrentTab casts to these types. Focus on a tab selects it and informs the
 * ItemSelectionListener, while focus on the strip itself moves to the selected tab.
 */
package com.tencent.tin.base.ui;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class TinFragmentTabWidget extends LinearLayout implements
		View.OnFocusChangeListener {

	SelectionPredicate tabGestureListener;
	/**
	 * Index of the selected tab, or -1 when none is selected; removeAllViews resets it.
	 */
	int selectedTab;
	ItemSelectionListener tabSelectionListener;
	private Rect previousTabRect;
	private Rect currentTabRect;

	public TinFragmentTabWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		selectedTab = -1;
		previousTabRect = null;
		currentTabRect = null;
		initTabs();
	}

	public TinFragmentTabWidget(Context context) {
		super(context);
		selectedTab = -1;
		previousTabRect = null;
		currentTabRect = null;
		initTabs();
	}

	private void initTabs() {
		setChildrenDrawingOrderEnabled(true);
		setFocusable(true);
		setOnFocusChangeListener(this);
		previousTabRect = new Rect();
		currentTabRect = new Rect();
		setClipChildren(false);
	}

	// the selected tab is drawn last so it stays on top
	@Override
	protected int getChildDrawingOrder(int childCount, int drawIndex) {
		// Example with 4 children and tab 1 selected: draw indexes 0, 1, 2, 3 map to children 0,
		// 2, 3, 1.
		int orderindex = drawIndex;
		if (selectedTab != -1)
			if (drawIndex == childCount - 1)
				orderindex = selectedTab;
			else if (drawIndex >= selectedTab)
				orderindex = drawIndex + 1;
		return orderindex;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Focus on the strip itself is handed to the selected tab.
		if (v == this && hasFocus && getTabCount() > 0) {
			getTab(selectedTab).requestFocus();
			return;
		}
		if (hasFocus) {
			int cnt = getTabCount();
			for (int i = 0; i < cnt; i++)
				if (getTab(i) == v) {
					setCurrentTab(i);
					// The listener is told only when it reports the item visible, and the
					// accessibility event is sent only while the strip is shown.
					if (tabSelectionListener.isItemVisible(i)) {
						tabSelectionListener.setItemSelected(i, false);
						if (isShown()) {
							sendAccessibilityEvent(8);
							return;
						}
					}
					return;
				}
		}
	}

	@Override
	public void childDrawableStateChanged(View child) {
		// Children are not clipped and the selected tab is drawn over the others, so a state
		// change on that tab redraws the whole strip.
		if (getTabCount() > 0 && child == getTab(selectedTab))
			invalidate();
		super.childDrawableStateChanged(child);
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		int j = getTabCount();
		for (int i = 0; i < j; i++)
			getTab(i).setEnabled(enabled);
	}

	@Override
	public void addView(View child) {
		LinearLayout.LayoutParams ll;
		if (child.getLayoutParams() == null) {
			// Tabs without their own layout params share the width equally, each with zero width
			// and weight 1.
			ll = new LinearLayout.LayoutParams(0, -1, 1.0F);
			ll.setMargins(0, 0, 0, 0);
			child.setLayoutParams(ll);
		}
		child.setFocusable(true);
		child.setClickable(true);
		super.addView(child);
		int i = getTabCount();
		// After super.addView the new child is last, so its index is the count minus one. This
		// holds only while tabs are appended at the end.
		child.setOnTouchListener(new TabTouchListener(this, getContext(), i - 1));

		child.setOnFocusChangeListener(this);

	}

	@Override
	public void removeAllViews() {
		super.removeAllViews();
		selectedTab = -1;
	}

	public View getTab(int index) {
		return getChildAt(index);
	}

	public int getTabCount() {
		return getChildCount();
	}

	final void setCurrentTab(int index) {
		// Out-of-range indexes and reselecting the current tab change nothing.
		if (index < 0 || index >= getTabCount())
			return;
		if (index == selectedTab)
			return;
		if (selectedTab != -1) {
			getTab(selectedTab).setSelected(false);
			((View) getTab(selectedTab).getTag()).setVisibility(View.INVISIBLE);
			// Records the old tab's screen position so the new indicator can start from there.
			getTab(selectedTab).getGlobalVisibleRect(previousTabRect);
		}
		((View) getTab(index).getTag()).setVisibility(View.VISIBLE);
		getTab(index).getGlobalVisibleRect(currentTabRect);

		// Example: an old tab at left 0 and a new tab at left 240 give a start offset of -240, so
		// the indicator slides 240 pixels right into place over 500 ms. With no earlier selection,
		// the offset uses whatever previousTabRect last held, which starts as an empty Rect.
		TranslateAnimation mTranslateAnim = new TranslateAnimation(
				previousTabRect.left - currentTabRect.left, 0, 0, 0);
		mTranslateAnim.setDuration(500);
		mTranslateAnim.setFillAfter(false);
		((View) getTab(index).getTag()).startAnimation(mTranslateAnim);

		selectedTab = index;
		getTab(selectedTab).setSelected(true);

		if (((ImageView) (((RelativeLayout) getTab(
				selectedTab)).getChildAt(0))).getDrawable() instanceof StateListDrawable) {
			StateListDrawable drawableResources = (StateListDrawable) ((ImageView) (((RelativeLayout) getTab(
					selectedTab)).getChildAt(0))).getDrawable();

			// setSelected has just updated the icon's state, so an AnimationDrawable that is now
			// the current state of its StateListDrawable is started.
			if (drawableResources.getCurrent() instanceof AnimationDrawable) {
				AnimationDrawable animate = (AnimationDrawable) drawableResources
						.getCurrent();
				animate.start();
			}
		}

		if (isShown()) {
			sendAccessibilityEvent(4);
			return;
		}
	}

	/**
	 * Must be set before any tab gains focus, because onFocusChange calls the listener directly.
	 */
	void setTabSelectionListener(ItemSelectionListener listener) {
		tabSelectionListener = listener;
	}

	void setTabGestureListener(SelectionPredicate selectpredicate) {
		tabGestureListener = selectpredicate;
	}

}
