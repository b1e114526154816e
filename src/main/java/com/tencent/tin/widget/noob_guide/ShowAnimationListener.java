/*
 * One-shot layout listener that starts NoobGuideView's pop-in. The view scales from zero to full
 * size, pivoting at the horizontal center of its bottom edge, with overshoot. The scale lasts 300
 * ms, begins after a 1000 ms delay, and holds full size once done.
 */
package com.tencent.tin.widget.noob_guide;

import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;

class ShowAnimationListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final NoobGuideView view;

	ShowAnimationListener(NoobGuideView view) {
		this.view = view;
	}

	@Override
	public void onGlobalLayout() {
		// Unregistering first makes the animation start only once, even though global layout fires
		// again on every later layout pass.
		view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		Animation animation = new ScaleAnimation(0, 1, 0, 1,
				Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, 1);
		animation.setInterpolator(new OvershootInterpolator());
		animation.setDuration(300);
		animation.setFillAfter(true);
		view.setAnimation(animation);
		animation.setStartOffset(1000);
		animation.start();
	}
}
