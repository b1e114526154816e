package com.tencent.tin.widget.imageView;

import android.view.MotionEvent;

/**
 * A single tap is confirmed only after the double-tap timeout. onDoubleTap is called on the second
 * down.
 */
public interface DoubleTapListener {
	boolean onSingleTapConfirmed(MotionEvent e);
	boolean onDoubleTap(MotionEvent e);
}
