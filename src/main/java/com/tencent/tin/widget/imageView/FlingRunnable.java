/*
 * Drives a fling frame by frame. Each run advances the controller's Scroller and translates the
 * view by the change since the previous frame. It reposts itself until the scroller finishes, then
 * reports onFlingEnd.
 */
package com.tencent.tin.widget.imageView;

class FlingRunnable implements Runnable {
	final TransformGestureController mController;
	float mLastX;
	float mLastY;
	TransformImageView mView;
	
	public FlingRunnable(TransformGestureController controller, TransformImageView view) {
		this.mController = controller;
		this.mLastX = 0.0f;
		this.mLastY = 0.0f;
		this.mView = view;
	}
	
	public void reset() {
		mLastX = 0.0f;
		mLastY = 0.0f;
	}

	@Override
	public void run() {
		// if not finished
		if (mController.mScroller.computeScrollOffset()) {
			int currX = mController.mScroller.getCurrX();
			int currY = mController.mScroller.getCurrY();
			// The scroller starts every fling at (0,0), so reset must zero mLastX and mLastY
			// first, or the first step would jump.
			float dX = currX - mLastX;
			float dY = currY - mLastY;
			mLastX = currX;
			mLastY = currY;
			
			mView.translate(dX, dY);
			// Post to next loop.
			mView.post(this);
		} else {	
			if (mController.mFlingListener != null) {
				mController.mFlingListener.onFlingEnd();
			}
		}
	}
}
