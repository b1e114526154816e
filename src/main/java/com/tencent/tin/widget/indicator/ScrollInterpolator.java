/*
 * Quintic ease-out curve for the indicator's Scroller, f(t) = (t-1)^5 + 1.
 */
package com.tencent.tin.widget.indicator;

import android.view.animation.Interpolator;

class ScrollInterpolator implements Interpolator {
	final ScrollRunnable runner;

	ScrollInterpolator(ScrollRunnable runner) {
		this.runner = runner;
	}

	// 五次缓出曲线
	public float getInterpolation(float t) {
		// For example, t=0 gives 0, t=0.5 gives (-0.5)^5+1 = 0.96875, and t=1 gives 1, so most of
		// the movement happens early.
		t -= 1.0f;
		return t * (t * t * t * t) + 1.0f;
	}
}
