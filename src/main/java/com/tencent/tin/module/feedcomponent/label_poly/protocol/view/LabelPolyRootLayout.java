/*
 * FrameLayout that lets one registered listener see every touch event passing through
 * interception, before its children get the event.
 */
package com.tencent.tin.module.feedcomponent.label_poly.protocol.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class LabelPolyRootLayout extends FrameLayout {

    private InterceptTouchListener interceptListener;

    /**
     * Only one listener is kept. A later call replaces it, and passing null stops notification.
     */
    public void setOnInterceptTouchListener(InterceptTouchListener listener) {
        interceptListener = listener;
    }

    public LabelPolyRootLayout(Context context) {
        this(context, null);
    }

    public LabelPolyRootLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabelPolyRootLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        
        if (interceptListener != null) {
            // The listener only observes the event. Its boolean result is not used, and the
            // interception decision still comes from FrameLayout.
            interceptListener.onInterceptTouch(ev);
        }
        
        return super.onInterceptTouchEvent(ev);
    }
}
