/*
 * Callbacks fired when a fling starts and when its scroller finishes.
 */
package com.tencent.tin.widget.imageView;

public interface FlingListener {
	void onFlingStart();
	void onFlingEnd();
}
