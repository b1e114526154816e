/*
 * Drives a timed horizontal scroll for a FixedIndicatorView. startScroll arms a Scroller that uses
 * the ease-out interpolator and then reposts itself every 20 ms to trigger redraws until the
 * scroller finishes. The view reads the position through computeScrollOffset and getCurrX while
 * drawing.
 */
package com.tencent.tin.widget.indicator;

import android.support.v4.view.ViewCompat;
import android.view.animation.Interpolator;
import android.widget.Scroller;

class ScrollRunnable implements Runnable {
	final FixedIndicatorView indicatorView;

	/**
	 * The repost period in milliseconds between redraw requests.
	 */
	private int delay;

	private final Interpolator interpolator;

	private Scroller scroller;

	public ScrollRunnable(FixedIndicatorView indicatorView) {
		this.indicatorView = indicatorView;
		this.delay = 20;
		this.interpolator = new ScrollInterpolator(this);
		this.scroller = new Scroller(indicatorView.getContext(), interpolator);
	}

	public void startScroll(int fromX, int toX, int duration) {
		// Only X moves. For example, fromX=100 and toX=40 give dx=-60, so the scroll runs leftward
		// over the given duration.
		scroller.startScroll(fromX, 0, toX - fromX, 0, duration);
		ViewCompat.postInvalidateOnAnimation(indicatorView);
		indicatorView.post(this);
	}

	public boolean isFinished() {
		return scroller.isFinished();
	}

	public boolean computeScrollOffset() {
		// A Scroller only becomes finished once this is called past the duration or it is aborted,
		// so the repost loop in run stops only if the view calls this while drawing.
		return scroller.computeScrollOffset();
	}

	public int getCurrX() {
		return scroller.getCurrX();
	}

	/**
	 * Aborts any running animation and removes pending posts of this runnable, so no more redraws
	 * are requested.
	 */
	public void stop() {
		if (!scroller.isFinished())
			scroller.abortAnimation();
		indicatorView.removeCallbacks(this);
	}

	/**
	 * Each pass asks for another animation frame and schedules the next check until the scroller
	 * reports finished.
	 */
	public void run() {
		if (scroller.isFinished())
			return;

		ViewCompat.postInvalidateOnAnimation(indicatorView);
		indicatorView.postDelayed(this, delay);
	}
}
