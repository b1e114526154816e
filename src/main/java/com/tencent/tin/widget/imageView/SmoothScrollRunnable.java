/*
 * Animates a fixed offset over a duration. start records the total and posts the runnable. Each
 * run maps elapsed time through the controller's interpolator and moves the view by only the part
 * not yet applied, with bounded translation. The runnable reposts itself until the duration has
 * passed.
 */
package com.tencent.tin.widget.imageView;

import android.view.animation.AccelerateInterpolator;

class SmoothScrollRunnable implements Runnable {
	final TransformGestureController mController;
	long mStartTime;
	float mTotalX;
	float mTotalY;
	float mAppliedX;
	float mAppliedY;
	int mDuration;
	TransformImageView mView;
	
	public SmoothScrollRunnable(TransformGestureController controller, TransformImageView view) {
		this.mController = controller;
		this.mAppliedX = 0.0f;
		this.mAppliedY = 0.0f;
		this.mView = view;
	}
	
	public void start(float x, float y, int duration) {
		mStartTime = System.currentTimeMillis();
		this.mTotalX = x;
		this.mTotalY = y;
		this.mAppliedX = 0.0f;
		this.mAppliedY = 0.0f;
		this.mDuration = duration;
		mView.post(this);
	}

	@Override
	public void run() {
		
		final long now = System.currentTimeMillis();
		// Elapsed time is capped at the duration, so the last frame lands on the full total. For
		// example, duration 150 with 200 ms elapsed gives fraction 1.0.
		final float currentMs = Math.min(mDuration, now - mStartTime);
		final float normalizedTime = currentMs / mDuration;
		final boolean more = currentMs < mDuration;
		final float baby = Math.max(Math.min(normalizedTime, 1.0f), 0.0f);
		if (mController.mInterpolator == null) {
			mController.mInterpolator = new AccelerateInterpolator();
		}
		final float outBaby = mController.mInterpolator.getInterpolation(baby);
		final float currentX = outBaby * mTotalX;
		// Applying only the difference keeps the sum of the steps equal to the interpolated total.
		// For example, fractions 0.25 then 1.0 of 40 give steps of 10 and 30.
		final float newX = currentX - mAppliedX;
		
		final float currentY = outBaby * mTotalY;
		final float newY = currentY - mAppliedY;
		
		mAppliedX = currentX;
		mAppliedY = currentY;
		// Move the content pane
		mView.translateBounded(newX, newY);
		
		if (more) {
			mView.post(this);
		}
	}
}
