/*
 * Callback interface for forwarding scroll position changes and raw touch events.
 */
package com.tencent.tin.module.page_editor.ui;

import android.view.MotionEvent;

public abstract interface EditorGestureCallback
{
    public abstract void onScrollChanged(int x, int y, int z, int w);

    public abstract void onTouchEvent(MotionEvent event);
}
