/*
 * Receives each touch event that EditorListView intercepts, before the list handles it.
 */
package com.tencent.tin.module.page_editor.widget;

import android.view.MotionEvent;

public interface TouchEventListener {
	public void handleTouchEvent(MotionEvent ev);
}
