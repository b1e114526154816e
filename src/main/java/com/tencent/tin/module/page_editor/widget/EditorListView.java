/*
 * ListView that remembers the raw screen position of the last ACTION_DOWN and hands every
 * intercepted touch event to an optional TouchEventListener before normal list handling.
 */
package com.tencent.tin.module.page_editor.widget;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

import com.tencent.tin.lifecycle.Marker;
import com.tencent.tin.lifecycle.ObjectCallback;

public class EditorListView extends ListView implements Marker {
	private TouchEventListener listener;
	private Point lastActionDownPt = new Point();

	public EditorListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			lastActionDownPt.set((int) ev.getRawX(), (int) ev.getRawY());
		}

		if (listener != null) {
			listener.handleTouchEvent(ev);
		}
		return super.onInterceptTouchEvent(ev);
	}

	/**
	 * This visits only the child views that are currently attached, which are the rows on screen,
	 * not every adapter item.
	 */
	public void forEachChild(ObjectCallback callback) {
		int childCount = this.getChildCount();
		for (int i = 0; i < childCount; i++) {
			callback.call(getChildAt(i));
		}
	}

	/**
	 * The same Point instance is returned each time and is overwritten by the next ACTION_DOWN.
	 */
	public Point getLastActionDownPt() {
		return lastActionDownPt;
	}

	public void setListener(TouchEventListener listener) {
		this.listener = listener;
	}
}
