/*
 * Callback through which a layout reports touch events it sees during interception.
 */
package com.tencent.tin.module.feedcomponent.label_poly.protocol.view;

import android.view.MotionEvent;

public interface InterceptTouchListener {

    boolean onInterceptTouch(MotionEvent ev);
}
