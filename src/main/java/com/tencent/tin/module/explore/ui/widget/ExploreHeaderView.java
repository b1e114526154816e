/*
 * A frame that can hand its touch events to another view: when an agent view is set, touches here
 * are handled by that view instead.
 */
package com.tencent.tin.module.explore.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class ExploreHeaderView extends FrameLayout {
    
	private View agentTouchView;
	
    public ExploreHeaderView(Context context) {
        super(context);
        init();
    }

    public ExploreHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ExploreHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }
    
    private void init() {
    }
    
    public void setAgentTouchView(View v) {
    	agentTouchView = v;
    }

    
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
    	// With an agent set, the parent is told not to intercept the rest of the gesture, and the
    	// agent's result is returned; the method is final, so subclasses cannot change this
    	// routing.
    	if (agentTouchView != null) {
        	ViewGroup vg = (ViewGroup)getParent();
        	if (vg != null) {
        		vg.requestDisallowInterceptTouchEvent(true);
        	}
        	return agentTouchView.onTouchEvent(event);
    	}
    	
        return super.onTouchEvent(event);    
    }
}
