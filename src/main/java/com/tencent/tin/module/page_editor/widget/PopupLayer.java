/*
 * Frame layout that records where each ACTION_DOWN lands, in this layer's own coordinates, before
 * normal touch interception. getLastActionUpEvent returns that down position, not an up position,
 * as a shared Point that later touches overwrite.
 */
package com.tencent.tin.module.page_editor.widget;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class PopupLayer extends FrameLayout {
	public PopupLayer(Context context) {
		super(context);
	}
	public PopupLayer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public PopupLayer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	private Point lastActionUpPoint = new Point();

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			lastActionUpPoint.set((int) ev.getX(), (int) ev.getY());
		}
		return super.onInterceptTouchEvent(ev);
	}

	public Point getLastActionUpEvent() {
		return lastActionUpPoint;
	}
}
