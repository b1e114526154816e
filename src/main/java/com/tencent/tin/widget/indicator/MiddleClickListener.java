/*
 * Callback for taps on FixTabIndicator's middle view, which skip tab selection.
 */
package com.tencent.tin.widget.indicator;

public interface MiddleClickListener
{

	void onMiddleClick();

}
