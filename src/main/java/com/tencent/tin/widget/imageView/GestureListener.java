package com.tencent.tin.widget.imageView;

import android.view.MotionEvent;

/**
 * Callbacks from the gesture controller for down, up, single tap up and long press on a transform
 * view.
 */
public interface GestureListener {
	boolean onDown(TransformImageView view, MotionEvent e);
	boolean onUp(TransformImageView view, MotionEvent e);
	boolean onSingleTapUp(TransformImageView view, MotionEvent e);
	boolean onLongPress(TransformImageView view, MotionEvent e);
}
