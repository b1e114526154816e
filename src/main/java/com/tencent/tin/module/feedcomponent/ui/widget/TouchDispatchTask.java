/*
 * Replays a stored MotionEvent into a parent ViewGroup when run, so a touch can be dispatched
 * again later from a posted Runnable.
 */
package com.tencent.tin.module.feedcomponent.ui.widget;

import android.view.MotionEvent;
import android.view.ViewGroup;

/**
 * 触摸分发任务
 */
class TouchDispatchTask implements Runnable {
	
	final ViewGroup parent;
	final MotionEvent event;
	final ObservableListView listView;

	TouchDispatchTask(final ObservableListView listView, final ViewGroup parent, final MotionEvent event) {
		this.listView = listView;
		this.parent = parent;
		this.event = event;
	}

	@Override
	public void run() {
		this.parent.dispatchTouchEvent(event);
	}
}
