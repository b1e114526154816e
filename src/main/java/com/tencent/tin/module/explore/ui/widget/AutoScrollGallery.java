package com.tencent.tin.module.explore.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

import com.tencent.tin.common.util.log.Logger;

/**
 * Gallery that pages one item per fling and pauses its auto scroller while a finger is down.
 */
public class AutoScrollGallery extends Gallery {
	private AutoScrollHandler autoScroller = new AutoScrollHandler(this);
	
	public AutoScrollGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	private boolean isRightwardFling(MotionEvent e1, MotionEvent e2) {
		Logger.debug("AutoScrollGallery", "e1.x: " + e1.getX() + ", e2.x: " + e2.getX());
		return e2.getX() > e1.getX();
	}
	
	/**
     * 描述：消除Gallery的fling效果.
     * 
     * @param e1
     *            the first down motion event that started the fling
     * @param e2
     *            the move motion event that triggered the current onFling
     * @param velocityX
     *            The velocity of this fling measured in pixels per second
     *            along the x axis.
     * @param velocityY
     *            The velocity of this fling measured in pixels per second
     *            along the y axis.
     * @return true if the event is consumed, else false
     */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// A rightward swipe maps to DPAD_LEFT (previous item) and anything else to DPAD_RIGHT, so
		// each fling moves exactly one item. The key event passed is null.
		onKeyDown(isRightwardFling(e1, e2) ? KeyEvent.KEYCODE_DPAD_LEFT
				: KeyEvent.KEYCODE_DPAD_RIGHT, null);
		// Returning true without calling super drops the Gallery's momentum scroll.
		return true;
	}
	
	public void setAutoScrollDuration(int millis) {
		autoScroller.setInterval(millis);
	}
	
	public void startAutoScroll() {
		autoScroller.start(); 
	}
	
	public void stopAutoScroll() {
		autoScroller.stop();
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		
		// Only DOWN and UP are handled, so a CANCEL leaves auto scroll stopped until the next UP.
		if (action == MotionEvent.ACTION_DOWN) {
			stopAutoScroll();
		} else if (action == MotionEvent.ACTION_UP) {
			startAutoScroll();
		}
		
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Intercepting every event keeps touches away from child views.
		return true;
	}
}
